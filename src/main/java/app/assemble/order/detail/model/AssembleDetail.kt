/*
 * Declares AssembleDetail, an empty class with no members or behaviour.
 */
package app.assemble.order.detail.model

class AssembleDetail
