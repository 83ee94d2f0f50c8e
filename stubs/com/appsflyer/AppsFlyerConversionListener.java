// Stand-in for the AppsFlyer SDK's conversion listener (see AppsFlyerLib).
package com.appsflyer;

public interface AppsFlyerConversionListener {
}
