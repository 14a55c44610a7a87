/*
 * Serializable holder for a page's optional title, subtitle and file.
 */
package com.renmetro.fodmap.models

import java.io.Serializable

class Page (var title: String?, var subtitle: String?, var file: String?): Serializable
