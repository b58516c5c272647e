// Stand-in for the Audience Network ad SDK (com.facebook.ads), an ad service that is not rebuilt
// here: the one banner size the app asks for.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
