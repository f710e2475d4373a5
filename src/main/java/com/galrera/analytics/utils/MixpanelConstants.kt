/*
 * Shared constant values: a not-applicable marker and a fixed list of property keys.
 */
package com.galrera.analytics.utils

 object MixpanelConstants {

    val NOT_APPLICABLE = "NA"

    /**
     * Each key begins with an escaped dollar sign, so the string holds a literal $ rather than
     * starting a template.
     */
    val MASKED_PROPERTY_LIST: List<String> = listOf(
            "\$bluetooth_version",
            "\$brand",
            "\$carrier",
            "\$has_nfc",
            "\$city",
            "\$region",
            "\$has_telephone",
            "\$lib_version",
            "\$model",
            "\$screen_dpi",
            "\$screen_height",
            "\$screen_width",
            "\$wifi",
            "\$app_build_number",
            "\$app_release",
            "\$app_version_string"
    )

}
