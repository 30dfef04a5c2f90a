/*
 * Immutable holder for a response error mapper, an API info holder and a KPI configuration, all
 * set once in the constructor.
 */
package app.chip;

import app.kpi.KpiConfig;

public final class VerifyContext {

  public final ResponseErrorMapper config;
  public final ApiInfoHolder listener;
  public final KpiConfig client;

  public VerifyContext(ResponseErrorMapper config,

      ApiInfoHolder listener, KpiConfig client) {
    this.config = config;
    this.listener = listener;
    this.client = client;
  }
}
