package com.ixdetra.checklist

/**
 * Updates the value of the new item being added
 */
private class UpdateNewItemValue(
    private val viewModel: EditCheckListViewModel,
) : (String) -> Unit by viewModel::updateNewItemValue
