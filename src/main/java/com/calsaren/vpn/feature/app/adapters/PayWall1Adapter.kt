/*
 * Feeds a paywall pager with images that alternate endlessly between two drawables. Every item
 * uses a single layout, and its content depends only on the parity of its position.
 */
package com.calsaren.vpn.feature.app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsaren.vpn.R
import com.calsaren.vpn.databinding.ItemPaywallOneBinding

class PayWall1Adapter : RecyclerView.Adapter<PayWall1Adapter.ViewHolder>() {

    class ViewHolder(val binding: ItemPaywallOneBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemPaywallOneBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Even positions show the no-ad image and odd positions show the other one. For example,
        // position 4 gives ic_paywall_no_ad and position 7 gives ic_paywall_invisible_lines.
        val res = when {
            position % 2 == 0 -> R.drawable.ic_paywall_no_ad
            else -> R.drawable.ic_paywall_invisible_lines
        }
        holder.binding.image.setImageResource(res)
    }

    override fun getItemCount(): Int {
        // Integer.MAX_VALUE makes the list effectively endless, so swiping never reaches an end.
        return Integer.MAX_VALUE
    }

}
