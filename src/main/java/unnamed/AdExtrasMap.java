/*
 * Keeps ad extras in a string-keyed map that getExtras hands out live; reset swaps in a new empty
 * HashMap and returns this so calls can chain.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class AdExtrasMap implements AdExtras {
    private Map<String, Object> extras;
    private boolean flag = false;

    public AdExtrasMap() {
        reset();
    }

    public AdExtrasMap reset() {
        this.extras = new HashMap<>();
        return this;
    }

    public Map<String, Object> getExtras() {
        return this.extras;
    }
}
