// Stand-in for AdMob's old SDK (an ad service, not available here): what shows an ad.
package com.google.ads;

public interface Ad {
}
