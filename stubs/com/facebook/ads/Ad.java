package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: an ad of any kind.
 */
public interface Ad {
}
