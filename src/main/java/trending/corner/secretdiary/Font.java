/*
 * Wraps one font name string as an item for the font list.
 */
package trending.corner.secretdiary;

public class Font
{
    public String fontitem;

    public Font(String fontitem)
    {
        this.fontitem = fontitem;
    }
}
