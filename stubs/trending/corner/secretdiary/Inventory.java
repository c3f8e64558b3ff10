// Stand-in for the inventory of the Play in-app billing helper,
// whose Play billing service is not on these machines; the project's README lists it. It holds a
// Purchase only for the SKUs a test made owned (IabHelper.setOwnedForTest).
package trending.corner.secretdiary;

import java.util.HashSet;
import java.util.Set;

public class Inventory {

    private final Set<String> ownedSkus;

    Inventory(Set<String> ownedSkus) {
        this.ownedSkus = new HashSet<String>(ownedSkus);
    }

    /** The purchase of the SKU, or null when it is not owned. */
    public Purchase getPurchase(String sku) {
        return ownedSkus.contains(sku) ? new Purchase(sku, "") : null;
    }
}
