/*
 * Plain holder of one pet's id, value and grade; not Parcelable.
 */
package com.pelridor.xchat_core.user.bean

class CpPet {
    var petId       : Int = 0     //宠物id
    var petValue    : Long = 0L   //宠物值
    var petGrade    : Int = 0     //宠物级别
}
