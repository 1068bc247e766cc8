/*
 * Lists three pane kinds: SIBLING, DETAIL and MODAL.
 */
package ext

enum class PaneType {
    SIBLING,
    DETAIL,
    MODAL
}
