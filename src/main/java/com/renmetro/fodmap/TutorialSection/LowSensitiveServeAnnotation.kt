package com.renmetro.fodmap.TutorialSection

import androidx.annotation.IntDef

/**
 * How a challenge serve sits with the user; its icon is getImageForSensitive(level + 2).
 */
object LowSensitiveServeAnnotation {
    const val MAKES_YOU_SICK = 1
    const val SENSITIVE_TO_AMOUNT = 0
    const val LOW_FODMAP = -1

    @IntDef(MAKES_YOU_SICK, SENSITIVE_TO_AMOUNT, LOW_FODMAP)
    @Retention(AnnotationRetention.SOURCE)
    annotation class SensitivityLevels
}
