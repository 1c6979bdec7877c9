// Stand-in for the billing service's product configuration (Play Billing).
package billing;

import java.util.ArrayList;
import java.util.List;

public class BillingConfig {
    private final List<ProductDefinition> definitions = new ArrayList<>();

    public static BillingConfig create() {
        return new BillingConfig();
    }

    public BillingConfig add(ProductDefinition definition) {
        definitions.add(definition);
        return this;
    }

    public List<ProductDefinition> getDefinitions() {
        return definitions;
    }
}
