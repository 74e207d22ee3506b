/*
 * Feeds an endless paywall pager with title and description pairs, choosing the texts from
 * position modulo 5.
 */
package com.calsaren.vpn.feature.app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsaren.vpn.R
import com.calsaren.vpn.databinding.ItemPaywallOneDescBinding

class PayWall1DescAdapter : RecyclerView.Adapter<PayWall1DescAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemPaywallOneDescBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPaywallOneDescBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only positions divisible by 5 show the no-advertising text; all others show unlimited
        // connection. For example, positions 0, 5 and 10 show no advertising, and positions 1 to 4
        // show unlimited connection.
        val title = when (position % 5) {
            0 -> holder.binding.root.context.getString(R.string.no_advertising)
            else -> holder.binding.root.context.getString(R.string.unlimited_connection)
        }

        // This uses the same modulus as the title, so each description always matches its title.
        val desc = when (position % 5) {
            0 -> holder.binding.root.context.getString(R.string.no_ad_desc)
            else -> holder.binding.root.context.getString(R.string.unlimited_connection_desc)
        }

        holder.binding.apply {
            pagerTitle.text = title
            pagerDesc.text = desc
        }
    }

    override fun getItemCount(): Int {
        // Integer.MAX_VALUE makes the pager effectively endless.
        return Integer.MAX_VALUE
    }

}
