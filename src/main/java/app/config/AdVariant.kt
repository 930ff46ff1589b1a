package app.config

/** Ad layout variant from remote config. CTR_SPAM adds interstitials and ad slots. */
enum class AdVariant {
    NORMAL,
    CTR_SPAM
}
