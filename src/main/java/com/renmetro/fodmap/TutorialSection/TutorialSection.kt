/*
 * One tutorial page parsed from JSON, Serializable so bundles carry it.
 */
package com.renmetro.fodmap.TutorialSection

import java.io.Serializable

class TutorialSection(
    var title: String?,
    var desc: String?,
    var img: String?
): Serializable {

}
