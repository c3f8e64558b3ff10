// Stand-in for a purchase of the Play in-app billing helper, whose
// Play billing service is not on these machines; the project's README lists it.
package trending.corner.secretdiary;

public class Purchase {

    private final String sku;
    private final String developerPayload;

    Purchase(String sku, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
