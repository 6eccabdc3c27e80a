// Stand-in for the parameters MAX passes to an adapter's initialize.
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterInitializationParameters {
    String getAdUnitId();
}
