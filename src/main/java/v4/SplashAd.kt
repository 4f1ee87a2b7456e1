package v4

/** A loaded splash ad. */
interface SplashAd
