/*
 * Holds the ItemNetworkDiagnosticStepBinding for one diagnostic row and hands the binding's root
 * to RecyclerView as the item view.
 */
package com.caltevio.mobile.ui.me.setting.activity;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.ItemNetworkDiagnosticStepBinding;

public final class StepViewHolder extends RecyclerView.ViewHolder {
    public final ItemNetworkDiagnosticStepBinding binding;

    public StepViewHolder(ItemNetworkDiagnosticStepBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
