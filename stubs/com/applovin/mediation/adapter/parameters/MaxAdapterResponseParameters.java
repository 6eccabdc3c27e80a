// Stand-in for the parameters MAX passes to an adapter's load and show; the adapter reads none.
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterResponseParameters {
}
