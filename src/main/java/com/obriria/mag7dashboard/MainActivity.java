/*
 * Android activity hosting the Capacitor bridge, adding no overrides, so all behaviour comes from
 * BridgeActivity.
 */
package com.obriria.mag7dashboard;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
