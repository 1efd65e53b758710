/*
 * Holds a cp pair's CpPet list and the pet choice shown on entering the cp screen.
 */
package com.pelridor.xchat_core.user.bean

class CpPetInfo {
    var petList             : List<CpPet>?  = null      //cp宠物列表
    var petTypeChooseShow   : String?       = null      //进入cp界面宠物选择
}
