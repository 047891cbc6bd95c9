/*
 * Binds each captured call to a row of item_api_log. The title reads like "GET 200  134ms", and
 * the second line holds the url. BaseQuickAdapter calls convert once for each row it shows.
 */
package com.welratec.common.debug

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welratec.common.R

/**
 * One row a captured call: method, code and duration over the url.
 */
class ApiLogAdapter : BaseQuickAdapter<ApiLogEntry, BaseViewHolder>(R.layout.item_api_log) {

    override fun convert(holder: BaseViewHolder, item: ApiLogEntry) {
        holder.setText(R.id.tv_title, "${item.method} ${item.responseCode}  ${item.duration}ms")
        holder.setText(R.id.tv_info, item.url)
    }
}
