/*
 * Reports chat and chatbot screen actions to TrackEventHelper in one of three ways: a bare event
 * name, a name with the application context, or a name with a HashMap of string attributes. Values
 * become text through String.valueOf, so null numbers and titles arrive as "null" rather than
 * being dropped. The hint click methods share getMessageType to label a code as question or
 * promotion. The limit and popup events borrow the charge type from AdditionalChargeEvents, so
 * both files report the same membership label. Methods ending in $default fill masked arguments
 * and then delegate.
 */
package analytics;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import app.AppInitializer;
import com.alnenor.util.TrackEventHelper;

import java.util.HashMap;

/**
 * No state is held, and every method reads its inputs and the current context when it is called.
 */
public final class ChatEvents {

    @Nullable
    public static final ChatEvents INSTANCE = new ChatEvents();

    /**
     * This first group passes only the event name to trackEventSimple, without a context.
     */
    public static void logSendMessageClick() {
        TrackEventHelper.trackEventSimple("send_message_click");
    }

    public static void logConfirmDeleteChatMessage() {
        TrackEventHelper.trackEventSimple("confirm_delete_chat_message");
    }

    public static void logDeleteChatMessage() {
        TrackEventHelper.trackEventSimple("delete_chat_message");
    }

    public static void logResendMessageClick() {
        TrackEventHelper.trackEventSimple("resend_message_click");
    }

    public static void logIntroPageShow() {
        TrackEventHelper.trackEventSimple("chatbot_intro_page_show");
    }

    public static void logChatbotShow() {
        TrackEventHelper.trackEventSimple("chatbot_show");
    }

    public static void logChatbotClick() {
        TrackEventHelper.trackEventSimple("chatbot_click");
    }

    public static void logClickReplyPromotionLink() {
        TrackEventHelper.trackEventSimple("click_reply_promotion_link");
    }

    public static void logChatPageShow() {
        TrackEventHelper.trackEventSimple("chatbot_chat_page_show");
    }

    public static void logStartClick() {
        TrackEventHelper.trackEventSimple("chatbot_start_click");
    }

    public static void logChatAiTimeout() {
        TrackEventHelper.trackEventSimple("chat_ai_timeout");
    }

    public static void logClickCompleteInfo() {
        TrackEventHelper.trackEventSimple("chat_click_complete_info");
    }

    public static void logChatbotMessageReport() {
        TrackEventHelper.trackEventSimple("chatbot_message_report");
    }

    /**
     * From here on, events pass the AppInitializer context to trackEvent along with the name.
     */
    public static void logChatMessageReport() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(), "chat_message_report");
    }

    public static void logMessageLike() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(), "chat_message_like");
    }

    public static void logMessageDislike() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(), "chat_message_dislike");
    }

    public static void logMessageCopy() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(), "chat_message_copy");
    }

    /**
     * Only code 1 maps to "question". Null and any other code, such as 0 or 2, map to "promotion".
     */
    @Nullable
    public static String getMessageType(Integer typeCode) {
        int questionType = 1;
        if (typeCode != null && typeCode.intValue() == questionType) {
            return "question";
        }
        return "promotion";
    }

    /**
     * Mask bit 1 replaces typeCode with 1, so a defaulted call returns "question".
     */
    public static /* synthetic */ String getMessageType$default(ChatEvents chatEvents, Integer typeCode, int mask, Object obj) {
        if ((mask & 1) != 0) {
            typeCode = Integer.valueOf(1);
        }
        return chatEvents.getMessageType(typeCode);
    }

    /**
     * The zero-based index becomes a one-based position: index 0 gives "1", index 4 gives "5", and
     * null also gives "1". Index Integer.MAX_VALUE would wrap to a negative position. The title
     * goes through String.valueOf, and the type comes from getMessageType.
     */
    public static void logHintTopClick(Integer index, String title, Integer typeCode) {
        int position = index != null ? (index.intValue() + 1) : 1;
        HashMap hashMap = new HashMap();
        hashMap.put("position", String.valueOf(position));
        hashMap.put("title", String.valueOf(title));
        hashMap.put("type", getMessageType(typeCode));

        TrackEventHelper.trackEventWithAttributes(
                AppInitializer.getContext(),
                "chatbot_click_hint_top",
                hashMap
        );
    }

    /**
     * Bits 1, 2 and 4 default index to 0, title to an empty string and typeCode to 1. Mask 7 logs
     * position "1", an empty title and type "question".
     */
    public static /* synthetic */ void logHintTopClick$default(ChatEvents chatEvents, Integer index, String title, Integer typeCode,
                                                              int mask, Object obj) {
        if ((mask & 1) != 0) {
            index = Integer.valueOf(0);
        }
        if ((mask & 2) != 0) {
            title = "";
        }
        if ((mask & 4) != 0) {
            typeCode = 1;
        }
        chatEvents.logHintTopClick(index, title, typeCode);
    }

    /**
     * Uses the same attributes and position rule as logHintTopClick, and only the event name
     * differs.
     */
    public static void logHintDownClick(Integer index, String title, Integer typeCode) {
        int position = index != null ? (index.intValue() + 1) : 1;
        HashMap hashMap = new HashMap();
        hashMap.put("position", String.valueOf(position));
        hashMap.put("title", String.valueOf(title));
        hashMap.put("type", getMessageType(typeCode));

        TrackEventHelper.trackEventWithAttributes(
                AppInitializer.getContext(),
                "chatbot_click_hint_down",
                hashMap
        );
    }

    /**
     * Uses the same mask bits and defaults as logHintTopClick$default.
     */
    public static /* synthetic */ void logHintDownClick$default(ChatEvents chatEvents, Integer index, String title, Integer typeCode,
                                                               int mask, Object obj) {
        if ((mask & 1) != 0) {
            index = Integer.valueOf(0);
        }
        if ((mask & 2) != 0) {
            title = "";
        }
        if ((mask & 4) != 0) {
            typeCode = 1;
        }
        chatEvents.logHintDownClick(index, title, typeCode);
    }

    /**
     * num is sent as text, so null becomes "null".
     */
    public static void logChatNum(Integer num) {
        HashMap hashMap = new HashMap();
        hashMap.put("num", String.valueOf(num));

        TrackEventHelper.trackEventWithAttributes(
                AppInitializer.getContext(),
                "chat_page_chat_num",
                hashMap
        );
    }

    /**
     * Mask bit 1 replaces num with 0 before delegating.
     */
    public static /* synthetic */ void logChatNum$default(ChatEvents chatEvents, Integer num, int mask, Object obj) {
        if ((mask & 1) != 0) {
            num = Integer.valueOf(0);
        }
        chatEvents.logChatNum(num);
    }

    /**
     * getChargeType is static, so calling it through AdditionalChargeEvents.INSTANCE resolves to
     * the class method.
     */
    public static void logChatNumLimitPopupClick() {
        HashMap hashMap = new HashMap();
        hashMap.put("type", String.valueOf(AdditionalChargeEvents.INSTANCE.getChargeType()));

        TrackEventHelper.trackEventWithAttributes(
                AppInitializer.getContext(),
                "chat_page_num_limit_popup_click",
                hashMap
        );
    }

    /**
     * Sends both type and num. Example: num 10 for an svip user gives type "additional" and num
     * "10".
     */
    public static void logChatNumPopupBottomClick(Integer num) {
        HashMap hashMap = new HashMap();
        hashMap.put("type", String.valueOf(AdditionalChargeEvents.INSTANCE.getChargeType()));
        hashMap.put("num", String.valueOf(num));

        TrackEventHelper.trackEventWithAttributes(
                AppInitializer.getContext(),
                "chat_page_chat_num_popup_bottom_click",
                hashMap
        );
    }

    /**
     * Mask bit 1 replaces num with 0 before delegating.
     */
    public static /* synthetic */ void logChatNumPopupBottomClick$default(ChatEvents chatEvents, Integer num, int mask, Object obj) {
        if ((mask & 1) != 0) {
            num = Integer.valueOf(0);
        }
        chatEvents.logChatNumPopupBottomClick(num);
    }

    /**
     * Only the type attribute is sent, with its value taken at call time.
     */
    public static void logBubbleNumLimitClick() {
        HashMap hashMap = new HashMap();
        hashMap.put("type", String.valueOf(AdditionalChargeEvents.INSTANCE.getChargeType()));

        TrackEventHelper.trackEventWithAttributes(
                AppInitializer.getContext(),
                "chat_bubble_num_limit_click",
                hashMap
        );
    }

    /**
     * Only the type attribute is sent, as in the limit click events above.
     */
    public static void logChatPageNumLimitPopup() {
        HashMap hashMap = new HashMap();
        hashMap.put("type", String.valueOf(AdditionalChargeEvents.INSTANCE.getChargeType()));

        TrackEventHelper.trackEventWithAttributes(
                AppInitializer.getContext(),
                "chat_page_num_limit_popup",
                hashMap
        );
    }

    /**
     * The count is sent as text under num, so null becomes "null".
     */
    public static void logFollowupQuestionsGenerate(Integer num) {
        HashMap hashMap = new HashMap();
        hashMap.put("num", String.valueOf(num));

        TrackEventHelper.trackEventWithAttributes(
                AppInitializer.getContext(),
                "chatbot_followup_questions_generate",
                hashMap
        );
    }

    /**
     * Null and an empty string both give is_feedback "0". Any other text, even a single space,
     * gives "1". The feedback text itself is never put in the map.
     */
    public static void logMessageFeedbackSubmit(String feedback) {
        HashMap hashMap = new HashMap();

        // "1" when feedback text was entered, "0" otherwise
        boolean isEmpty = true;
        if (feedback != null) {
            isEmpty = feedback.length() == 0;
        }

        hashMap.put("is_feedback", String.valueOf(isEmpty ? 0 : 1));

        TrackEventHelper.trackEventWithAttributes(
                AppInitializer.getContext(),
                "chat_message_feedback_submit",
                hashMap
        );
    }

    /**
     * Both values pass through String.valueOf, so a null question is sent as "null".
     */
    public static void logFollowupQuestionClick(Integer num, String question) {
        HashMap hashMap = new HashMap();
        hashMap.put("num", String.valueOf(num));
        hashMap.put("question", String.valueOf(question));

        TrackEventHelper.trackEventWithAttributes(
                AppInitializer.getContext(),
                "chatbot_followup_questions_click",
                hashMap
        );
    }

    /**
     * The card title is the only attribute, and show and click use separate event names.
     */
    public static void logFunctionCardShow(String title) {
        HashMap hashMap = new HashMap();
        hashMap.put("title", String.valueOf(title));

        TrackEventHelper.trackEventWithAttributes(
                AppInitializer.getContext(),
                "chatbot_answer_function_card_show",
                hashMap
        );
    }

    /**
     * Builds the same title map as logFunctionCardShow under the click event name.
     */
    public static void logFunctionCardClick(String title) {
        HashMap hashMap = new HashMap();
        hashMap.put("title", String.valueOf(title));

        TrackEventHelper.trackEventWithAttributes(
                AppInitializer.getContext(),
                "chatbot_answer_function_card_click",
                hashMap
        );
    }
}
