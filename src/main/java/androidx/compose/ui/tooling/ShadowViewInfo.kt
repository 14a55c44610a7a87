package androidx.compose.ui.tooling

import androidx.compose.ui.platform.b1_2

/**
 * A "shadow" version of [ViewInfo] with modifiable hierarchy
 */
internal class ShadowViewInfo(
  var parent: ShadowViewInfo?,
  val info: ViewInfo
) {
    /**
     * Wraps the whole subtree eagerly, with each child's parent set to this node.
     */
    val children = info.e.map { ShadowViewInfo(this, it) }.toMutableList()

    fun root(): ShadowViewInfo = parent?.root() ?: this
    /**
     * Uses the current children, so hierarchy edits appear in the result.
     */
    fun toViewInfo(): ViewInfo {
        return ViewInfo(
            info.a,
            info.b,
            info.c,
            info.d,
            children.map { it.toViewInfo() },
            info.f,
            info.g
        )
    }

    // This node followed by all of its descendants, depth first.
    val allNodes: Sequence<ShadowViewInfo> = b1_2 {
        yield(this@ShadowViewInfo)
        children.forEach { yieldAll(it.allNodes) }
    }
}
