// Stand-in for the parameters MAX passes to an adapter's load and show.
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterResponseParameters {
    /** The network's own placement (for Bigo, the slot id) that MAX's ad unit is set up with. */
    String getThirdPartyAdPlacementId();
}
