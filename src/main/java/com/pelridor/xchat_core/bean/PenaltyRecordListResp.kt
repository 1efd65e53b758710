/*
 * Holds an optional list of penalty records, which defaults to null, so callers must handle a
 * missing list.
 */
package com.pelridor.xchat_core.bean

data class PenaltyRecordListResp(
    val records: ArrayList<PenaltyRecord>? = null
)
