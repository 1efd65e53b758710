/*
 * Pairs a BundleFile with its param map, an optional remark map, an id, and an enable flag that
 * defaults to true.
 */
package unnamed

import java.util.LinkedHashMap

data class FUFeaturesData(
  val bundle: BundleFile,
  val param: LinkedHashMap<Any?, Any?>,
  val enable: kotlin.Boolean = true,
  val remark: LinkedHashMap<Any?, Any?>?,
  val id: Long,
)
