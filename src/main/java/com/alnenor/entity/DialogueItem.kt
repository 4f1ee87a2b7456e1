/*
 * Holds one chat message as a mutable data class that can cross Android Parcel boundaries: its
 * content, role, avatar, rich texts, suggestions, card data and feedback. writeToParcel writes the
 * fields in a fixed order, and Creator.createFromParcel reads them back in that same order, so any
 * added or reordered field needs matching changes on both sides. The nullable avatar_status and
 * texts are each preceded by a 0/1 presence flag. The companion's create builds an item from named
 * arguments with defaults.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import com.alnenor.bean.MessageEventData

data class DialogueItem(
  var type: Int = 0,// 指明内容类型
  var state: Int = 0, //对话状态
  var id: Long = 0L,  //专属 ID
  var chat_id: String? = "",  //一次对话的标致
  var role: Int = -1,//角色
  var content: String? = "", //对话内容
  var avatar_status: Int? = -1,//用户头像 或 AI 头像
  var avatar: String? = "", //使用URL
  var isUseFadeText: Boolean = false, //是否使用打 字机打印效果
  var timestamp: Long = 0,
  var customLocalTextType: Int = -1, //错误文案的类型
  var texts: List<TextsInfo>? = null,//富文本集合
  var suggestionList: List<String> = listOf(),
  var cardInfo: MessageEventData? = null,
  var feedback_type:Int = FEEDBACK_TYPE_DEFAULT,//反馈类型--1 点赞  2 踩  3举报
  var feedback:String? = "",//反馈内容
  var isShowAnswerFeedBackUi:Boolean = false//是否默认展示回答反馈ui
) : Parcelable {

  /**
   * The order of writes here is the wire format; the reader is positional, so each write must line
   * up with a read at the same position.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(this.type)
    parcel.writeInt(this.state)
    parcel.writeLong(this.id)
    parcel.writeString(this.chat_id)
    parcel.writeInt(this.role)
    parcel.writeString(this.content)
    // 先写入是否为空的标记，再写入值
    if (this.avatar_status == null) {
      parcel.writeInt( 0)
    } else {
      parcel.writeInt( 1)
      parcel.writeInt(this.avatar_status!!)
    }
    parcel.writeString(this.avatar)

    // Booleans travel as int 1 or 0; the reader treats any nonzero value as true.
    parcel.writeInt( (if (this.isUseFadeText) 1 else 0))
    parcel.writeLong(this.timestamp)
    parcel.writeInt(this.customLocalTextType)
    // Copied to a local so the null check can smart-cast the mutable property.
    val texts: List<TextsInfo>? =
      this.texts
    if (texts == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The size goes first so the reader knows how many elements follow; each TextsInfo then
      // writes its own fields.
      parcel.writeInt( texts.size)
      for (info in texts) {
        info.writeToParcel(parcel, flags)
      }
    }
    // The reader unwraps this list with !!, relying on suggestionList being non-null when written.
    parcel.writeStringList(this.suggestionList)
    // Written as Serializable and cast back to MessageEventData? on read.
    parcel.writeSerializable(this.cardInfo)
    parcel.writeInt(feedback_type)
    parcel.writeString(feedback)
    parcel.writeInt( (if (this.isShowAnswerFeedBackUi) 1 else 0))
  }

  override fun describeContents(): Int =0

  /**
   * Reverses writeToParcel field by field, in the same order.
   */
  class Creator : Parcelable.Creator<DialogueItem> {
    override fun createFromParcel(parcel: Parcel): DialogueItem {
      val type = parcel.readInt()
      val state = parcel.readInt()
      val id = parcel.readLong()
      val chatId: String? = parcel.readString()
      val role = parcel.readInt()
      val content: String? = parcel.readString()
      val avatarStatus: Int?
      avatarStatus = if (parcel.readInt() == 0) {
        null
      } else {
        parcel.readInt()
      }
      val avatar: String? = parcel.readString()
      val isUseFadeText = parcel.readInt() != 0
      val timestamp = parcel.readLong()
      val customLocalTextType = parcel.readInt()
      val texts: ArrayList<TextsInfo>?
      texts = if (parcel.readInt() == 0) {
        null
      } else {
        val size = parcel.readInt()
        val list = ArrayList<TextsInfo>(size)
        for (i in 0 until size) {
          // Each element consumes its own fields through TextsInfo.CREATOR, so exactly size
          // elements must have been written.
          list.add(TextsInfo.CREATOR.createFromParcel(parcel))
        }
        list
      }
      val suggestionList = parcel.createStringArrayList()
      val cardInfo = parcel.readSerializable() as MessageEventData?
      val feedbackType = parcel.readInt()
      val feedback = parcel.readString()
      val isShowAnswerFeedBackUi = parcel.readInt() != 0
      // The arguments are positional and must follow the primary constructor's declaration order.
      return DialogueItem(
        type, state, id, chatId, role, content,
        avatarStatus, avatar, isUseFadeText, timestamp, customLocalTextType, texts, suggestionList!!,
        cardInfo, feedbackType, feedback, isShowAnswerFeedBackUi
      )
    }

    override fun newArray(i: Int): Array<DialogueItem?> {
      return arrayOfNulls(i)
    }
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<DialogueItem> = Creator()
    const val FEEDBACK_TYPE_DEFAULT = 0
    const val FEEDBACK_TYPE_GIVE_LIKE = 1
    const val FEEDBACK_TYPE_STEP_ON = 2
    const val FEEDBACK_TYPE_REPORT = 3

    /**
     * The fields are set on a default instance, so feedback_type, feedback and
     * isShowAnswerFeedBackUi keep their constructor defaults; type has no default and must be
     * passed by name after the defaulted parameters.
     */
    fun create(
      content: String? = "",
      state: Int = 0,
      chatId: String? = "",
      isUseFadeText: Boolean = false,
      timestamp: Long = 0,
      type: Int,
      id: Long = 0L,//专属 ID
      avatarStatus: Int = -1,//用户头像 或 AI 头像
      avatar: String = "", //使用URL
      customLocalTextType: Int = -1, //错误文案的类型
      role: Int = -1,
      texts: List<TextsInfo>? = null,
      suggestionList: List<String> = listOf(),
      cardInfo: MessageEventData? = null
    ): DialogueItem {
      return DialogueItem().apply {
        this.content = content
        this.state = state
        this.chat_id = chatId
        this.isUseFadeText = isUseFadeText
        this.timestamp = timestamp
        this.type = type
        this.id = id
        this.avatar_status = avatarStatus
        this.avatar = avatar
        this.customLocalTextType = customLocalTextType
        this.role = role
        this.texts = texts
        this.suggestionList = suggestionList
        this.cardInfo = cardInfo
      }

    }
  }
}
