/*
 * Copies all seven checklist fields one to one between the model and the stored entity, in both
 * directions.
 */
package com.belririx.data.mapper

import com.belririx.data.model.CheckListData
import com.belririx.persistence.entities.CheckListEntity

/**
 * Named arguments keep this correct even if constructor parameter order changes.
 */
fun CheckListData.toCheckListEntity(): CheckListEntity {
    return CheckListEntity(
        id = this.id,
        userId = this.userId,
        title = this.title,
        isCompleted = this.isCompleted,
        isVisible = this.isVisible,
        isDeleted = this.isDeleted,
        isDefault = this.isDefault
    )
}

/**
 * This is the reverse of toCheckListEntity, so a round trip keeps every field.
 */
fun CheckListEntity.toCheckListData(): CheckListData {
    return CheckListData(
        id = this.id,
        userId = this.userId,
        title = this.title,
        isCompleted = this.isCompleted,
        isVisible = this.isVisible,
        isDefault = this.isDefault,
        isDeleted = this.isDeleted
    )
}
