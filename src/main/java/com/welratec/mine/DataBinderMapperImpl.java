/*
 * Builds the right ViewDataBinding subclass for each of the 79 layouts listed here, given an
 * inflated root view and a layout resource id, and answers the reverse lookups that the Android
 * data binding library asks of a module mapper. A resource id is first narrowed to a dense local
 * number from 1 to 79 through INTERNAL_LAYOUT_ID_LOOKUP. That number picks a case, split between
 * getDataBinder for 1 to 50 and internalGetViewDataBinding1 for 51 to 79, and the root view's tag
 * must equal the expected "layout/<name>_0" string before the binding is built. getLayoutId runs
 * the same pairing backwards, from tag string to resource id, through InnerLayoutIdLookup, while
 * convertBrIdToString reads InnerBrLookup. Every table is static and filled once in a static
 * initializer, and collectDependencies hands the library two further mappers.
 */
package com.welratec.mine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welratec.mine.databinding.ActivityAboutUsBindingImpl;
import com.welratec.mine.databinding.ActivityAccostTemplateBindingImpl;
import com.welratec.mine.databinding.ActivityAddAccostTemplateBindingImpl;
import com.welratec.mine.databinding.ActivityAnchorCoseAddFriendBindingImpl;
import com.welratec.mine.databinding.ActivityAnchorCoseChatBindingImpl;
import com.welratec.mine.databinding.ActivityAnchorCoseSettingsBindingImpl;
import com.welratec.mine.databinding.ActivityAnchorCoseVideoBindingImpl;
import com.welratec.mine.databinding.ActivityAnchorCoseVoiceBindingImpl;
import com.welratec.mine.databinding.ActivityAppealUnsealBindingImpl;
import com.welratec.mine.databinding.ActivityBeautySettingsBindingImpl;
import com.welratec.mine.databinding.ActivityBlindDateAudioBindingImpl;
import com.welratec.mine.databinding.ActivityBlindDateVideoBindingImpl;
import com.welratec.mine.databinding.ActivityChangePhoneOneBindingImpl;
import com.welratec.mine.databinding.ActivityChangePhoneTwoBindingImpl;
import com.welratec.mine.databinding.ActivityChatCallCoverBindingImpl;
import com.welratec.mine.databinding.ActivityChatSettingsBindingImpl;
import com.welratec.mine.databinding.ActivityDressUpBindingImpl;
import com.welratec.mine.databinding.ActivityGreetingsAudioBindingImpl;
import com.welratec.mine.databinding.ActivityGreetingsPictureBindingImpl;
import com.welratec.mine.databinding.ActivityGreetingsSettingsBindingImpl;
import com.welratec.mine.databinding.ActivityGreetingsWordBindingImpl;
import com.welratec.mine.databinding.ActivityHelpCenterBindingImpl;
import com.welratec.mine.databinding.ActivityHelpFeedbackBindingImpl;
import com.welratec.mine.databinding.ActivityHelpFeedbackRecordBindingImpl;
import com.welratec.mine.databinding.ActivityInterestedBindingImpl;
import com.welratec.mine.databinding.ActivityInvisibleOnlineListBindingImpl;
import com.welratec.mine.databinding.ActivityInviteBindingImpl;
import com.welratec.mine.databinding.ActivityInviteRecordBindingImpl;
import com.welratec.mine.databinding.ActivityJumpChatSettingDialogBindingImpl;
import com.welratec.mine.databinding.ActivityLotteryBindingImpl;
import com.welratec.mine.databinding.ActivityMyBeanBindingImpl;
import com.welratec.mine.databinding.ActivityMyCollectDynamicBindingImpl;
import com.welratec.mine.databinding.ActivityMyDynamicBindingImpl;
import com.welratec.mine.databinding.ActivityMyDynamicDraftBindingImpl;
import com.welratec.mine.databinding.ActivityMyFansBindingImpl;
import com.welratec.mine.databinding.ActivityMyFollowBindingImpl;
import com.welratec.mine.databinding.ActivityMyIntegralBillsRecordBindingImpl;
import com.welratec.mine.databinding.ActivityMyIntegralBindingImpl;
import com.welratec.mine.databinding.ActivityMyLikeDynamicBindingImpl;
import com.welratec.mine.databinding.ActivityMyTrickVideoBindingImpl;
import com.welratec.mine.databinding.ActivityMyWalletBillsRecordBindingImpl;
import com.welratec.mine.databinding.ActivityMyWalletWithdrawalBindingImpl;
import com.welratec.mine.databinding.ActivityMyWalletWithdrawalSuccessBindingImpl;
import com.welratec.mine.databinding.ActivityNewMsgAlertBindingImpl;
import com.welratec.mine.databinding.ActivityPersonalAuthenticationBindingImpl;
import com.welratec.mine.databinding.ActivityPersonalDataBindingImpl;
import com.welratec.mine.databinding.ActivityPersonalFaceRecognitionBindingImpl;
import com.welratec.mine.databinding.ActivityPersonalHometownBindingImpl;
import com.welratec.mine.databinding.ActivityPersonalNicknameBindingImpl;
import com.welratec.mine.databinding.ActivityPersonalRealPeopleFaceRecognitionBindingImpl;
import com.welratec.mine.databinding.ActivityPersonalSignatureBindingImpl;
import com.welratec.mine.databinding.ActivityRealPeopleAuthenticationBindingImpl;
import com.welratec.mine.databinding.ActivityRealPeopleAuthenticationResultBindingImpl;
import com.welratec.mine.databinding.ActivitySettingsAccountBindingImpl;
import com.welratec.mine.databinding.ActivitySettingsBindingImpl;
import com.welratec.mine.databinding.ActivitySettingsPrivacyBindingImpl;
import com.welratec.mine.databinding.ActivitySettingsWriteOffBindingImpl;
import com.welratec.mine.databinding.ActivitySignOnBindingImpl;
import com.welratec.mine.databinding.ActivitySignOnWebviewBindingImpl;
import com.welratec.mine.databinding.ActivityTaskCenterBindingImpl;
import com.welratec.mine.databinding.ActivityTeensPassWordBindingImpl;
import com.welratec.mine.databinding.ActivityTeensSettingBindingImpl;
import com.welratec.mine.databinding.ActivityUseranalyzeinfoBindingImpl;
import com.welratec.mine.databinding.ActivityVideoRecordBindingImpl;
import com.welratec.mine.databinding.ActivityVipPrivilegeBindingImpl;
import com.welratec.mine.databinding.DialogIntegralExchangeBeanBindingImpl;
import com.welratec.mine.databinding.DialogIntegralWithdrawalBindingImpl;
import com.welratec.mine.databinding.DialogInviteBindingImpl;
import com.welratec.mine.databinding.DialogLotteryRuleBindingImpl;
import com.welratec.mine.databinding.DialogSelectMountBindingImpl;
import com.welratec.mine.databinding.DialogUpdateHeadBindingImpl;
import com.welratec.mine.databinding.DialogWriteOffBindingImpl;
import com.welratec.mine.databinding.DialogWriteOffV2BindingImpl;
import com.welratec.mine.databinding.FragmentExchangeBeanBindingImpl;
import com.welratec.mine.databinding.FragmentIntegralWithdrawalBindingImpl;
import com.welratec.mine.databinding.FragmentInviteAwardBindingImpl;
import com.welratec.mine.databinding.FragmentInviteMyInvitedBindingImpl;
import com.welratec.mine.databinding.FragmentMineBindingImpl;
import com.welratec.mine.databinding.FragmentMyIntegralIncomeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static, so separate instances behave the same and share
 * one set of lookups. The three lookup tables must stay in step. The local numbers here, the tag
 * strings in the switch cases and the keys of InnerLayoutIdLookup each describe the same set of
 * layouts. A layout added to one table and not the others would be rejected, or return null, on
 * some path.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder treats any result above 0 as a layout of this module, so 0 must never be a
   * real layout number. The values then run without gaps up to 79.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYACCOSTTEMPLATE = 2;

  private static final int LAYOUT_ACTIVITYADDACCOSTTEMPLATE = 3;

  private static final int LAYOUT_ACTIVITYANCHORCOSEADDFRIEND = 4;

  private static final int LAYOUT_ACTIVITYANCHORCOSECHAT = 5;

  private static final int LAYOUT_ACTIVITYANCHORCOSESETTINGS = 6;

  private static final int LAYOUT_ACTIVITYANCHORCOSEVIDEO = 7;

  private static final int LAYOUT_ACTIVITYANCHORCOSEVOICE = 8;

  private static final int LAYOUT_ACTIVITYAPPEALUNSEAL = 9;

  private static final int LAYOUT_ACTIVITYBEAUTYSETTINGS = 10;

  private static final int LAYOUT_ACTIVITYBLINDDATEAUDIO = 11;

  private static final int LAYOUT_ACTIVITYBLINDDATEVIDEO = 12;

  private static final int LAYOUT_ACTIVITYCHANGEPHONEONE = 13;

  private static final int LAYOUT_ACTIVITYCHANGEPHONETWO = 14;

  private static final int LAYOUT_ACTIVITYCHATCALLCOVER = 15;

  private static final int LAYOUT_ACTIVITYCHATSETTINGS = 16;

  private static final int LAYOUT_ACTIVITYDRESSUP = 17;

  private static final int LAYOUT_ACTIVITYGREETINGSAUDIO = 18;

  private static final int LAYOUT_ACTIVITYGREETINGSPICTURE = 19;

  private static final int LAYOUT_ACTIVITYGREETINGSSETTINGS = 20;

  private static final int LAYOUT_ACTIVITYGREETINGSWORD = 21;

  private static final int LAYOUT_ACTIVITYHELPCENTER = 22;

  private static final int LAYOUT_ACTIVITYHELPFEEDBACK = 23;

  private static final int LAYOUT_ACTIVITYHELPFEEDBACKRECORD = 24;

  private static final int LAYOUT_ACTIVITYINTERESTED = 25;

  private static final int LAYOUT_ACTIVITYINVISIBLEONLINELIST = 26;

  private static final int LAYOUT_ACTIVITYINVITE = 27;

  private static final int LAYOUT_ACTIVITYINVITERECORD = 28;

  private static final int LAYOUT_ACTIVITYJUMPCHATSETTINGDIALOG = 29;

  private static final int LAYOUT_ACTIVITYLOTTERY = 30;

  private static final int LAYOUT_ACTIVITYMYBEAN = 31;

  private static final int LAYOUT_ACTIVITYMYCOLLECTDYNAMIC = 32;

  private static final int LAYOUT_ACTIVITYMYDYNAMIC = 33;

  private static final int LAYOUT_ACTIVITYMYDYNAMICDRAFT = 34;

  private static final int LAYOUT_ACTIVITYMYFANS = 35;

  private static final int LAYOUT_ACTIVITYMYFOLLOW = 36;

  private static final int LAYOUT_ACTIVITYMYINTEGRAL = 37;

  private static final int LAYOUT_ACTIVITYMYINTEGRALBILLSRECORD = 38;

  private static final int LAYOUT_ACTIVITYMYLIKEDYNAMIC = 39;

  private static final int LAYOUT_ACTIVITYMYTRICKVIDEO = 40;

  private static final int LAYOUT_ACTIVITYMYWALLETBILLSRECORD = 41;

  private static final int LAYOUT_ACTIVITYMYWALLETWITHDRAWAL = 42;

  private static final int LAYOUT_ACTIVITYMYWALLETWITHDRAWALSUCCESS = 43;

  private static final int LAYOUT_ACTIVITYNEWMSGALERT = 44;

  private static final int LAYOUT_ACTIVITYPERSONALAUTHENTICATION = 45;

  private static final int LAYOUT_ACTIVITYPERSONALDATA = 46;

  private static final int LAYOUT_ACTIVITYPERSONALFACERECOGNITION = 47;

  private static final int LAYOUT_ACTIVITYPERSONALHOMETOWN = 48;

  private static final int LAYOUT_ACTIVITYPERSONALNICKNAME = 49;

  /**
   * Number 50 is the last one handled by the switch inside getDataBinder. Numbers 51 and up are
   * served by internalGetViewDataBinding1, so a new layout numbered above 50 needs its case in
   * that second method. Otherwise it would fall through to that method's null return.
   */
  private static final int LAYOUT_ACTIVITYPERSONALREALPEOPLEFACERECOGNITION = 50;

  /**
   * First number served by internalGetViewDataBinding1. The boundary sits between this constant
   * and the previous one, not at any change in layout kind.
   */
  private static final int LAYOUT_ACTIVITYPERSONALSIGNATURE = 51;

  private static final int LAYOUT_ACTIVITYREALPEOPLEAUTHENTICATION = 52;

  private static final int LAYOUT_ACTIVITYREALPEOPLEAUTHENTICATIONRESULT = 53;

  private static final int LAYOUT_ACTIVITYSETTINGS = 54;

  private static final int LAYOUT_ACTIVITYSETTINGSACCOUNT = 55;

  private static final int LAYOUT_ACTIVITYSETTINGSPRIVACY = 56;

  private static final int LAYOUT_ACTIVITYSETTINGSWRITEOFF = 57;

  private static final int LAYOUT_ACTIVITYSIGNON = 58;

  private static final int LAYOUT_ACTIVITYSIGNONWEBVIEW = 59;

  private static final int LAYOUT_ACTIVITYTASKCENTER = 60;

  private static final int LAYOUT_ACTIVITYTEENSPASSWORD = 61;

  private static final int LAYOUT_ACTIVITYTEENSSETTING = 62;

  private static final int LAYOUT_ACTIVITYUSERANALYZEINFO = 63;

  private static final int LAYOUT_ACTIVITYVIDEORECORD = 64;

  private static final int LAYOUT_ACTIVITYVIPPRIVILEGE = 65;

  /**
   * Numbers 66 to 73 belong to layouts whose names begin with dialog_. They are bound exactly like
   * the activity layouts: same tag rule, same constructor shape, same exceptions.
   */
  private static final int LAYOUT_DIALOGINTEGRALEXCHANGEBEAN = 66;

  private static final int LAYOUT_DIALOGINTEGRALWITHDRAWAL = 67;

  private static final int LAYOUT_DIALOGINVITE = 68;

  private static final int LAYOUT_DIALOGLOTTERYRULE = 69;

  private static final int LAYOUT_DIALOGSELECTMOUNT = 70;

  private static final int LAYOUT_DIALOGUPDATEHEAD = 71;

  private static final int LAYOUT_DIALOGWRITEOFF = 72;

  private static final int LAYOUT_DIALOGWRITEOFFV2 = 73;

  /**
   * Numbers 74 to 79 belong to layouts whose names begin with fragment_. They follow the same tag
   * rule as every other layout here.
   */
  private static final int LAYOUT_FRAGMENTEXCHANGEBEAN = 74;

  private static final int LAYOUT_FRAGMENTINTEGRALWITHDRAWAL = 75;

  private static final int LAYOUT_FRAGMENTINVITEAWARD = 76;

  private static final int LAYOUT_FRAGMENTINVITEMYINVITED = 77;

  private static final int LAYOUT_FRAGMENTMINE = 78;

  /**
   * Highest local number. It equals the capacity of 79 given to both INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup.sKeys. Those figures only size the tables up front, since both grow on
   * demand if more entries are put.
   */
  private static final int LAYOUT_FRAGMENTMYINTEGRALINCOME = 79;

  /**
   * Maps each R.layout resource id of this module to its local number from 1 to 79. Resource ids
   * are not small consecutive integers, so a sparse array keyed by them is used instead of
   * indexing an array directly. The initial capacity of 79 holds every entry without growing. Any
   * id never put here reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(79);

  static {
    // Runs once, when the class is initialized, and the JVM completes that before any method of
    // the class can run, so getDataBinder never sees a half-filled table. Each resource id must be
    // put only once, because a second put for the same id would replace the first local number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_accost_template, LAYOUT_ACTIVITYACCOSTTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_accost_template, LAYOUT_ACTIVITYADDACCOSTTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_anchor_cose_add_friend, LAYOUT_ACTIVITYANCHORCOSEADDFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_anchor_cose_chat, LAYOUT_ACTIVITYANCHORCOSECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_anchor_cose_settings, LAYOUT_ACTIVITYANCHORCOSESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_anchor_cose_video, LAYOUT_ACTIVITYANCHORCOSEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_anchor_cose_voice, LAYOUT_ACTIVITYANCHORCOSEVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_appeal_unseal, LAYOUT_ACTIVITYAPPEALUNSEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_beauty_settings, LAYOUT_ACTIVITYBEAUTYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blind_date_audio, LAYOUT_ACTIVITYBLINDDATEAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blind_date_video, LAYOUT_ACTIVITYBLINDDATEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_phone_one, LAYOUT_ACTIVITYCHANGEPHONEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_phone_two, LAYOUT_ACTIVITYCHANGEPHONETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_call_cover, LAYOUT_ACTIVITYCHATCALLCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_settings, LAYOUT_ACTIVITYCHATSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dress_up, LAYOUT_ACTIVITYDRESSUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_greetings_audio, LAYOUT_ACTIVITYGREETINGSAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_greetings_picture, LAYOUT_ACTIVITYGREETINGSPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_greetings_settings, LAYOUT_ACTIVITYGREETINGSSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_greetings_word, LAYOUT_ACTIVITYGREETINGSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help_center, LAYOUT_ACTIVITYHELPCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help_feedback, LAYOUT_ACTIVITYHELPFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help_feedback_record, LAYOUT_ACTIVITYHELPFEEDBACKRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_interested, LAYOUT_ACTIVITYINTERESTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invisible_online_list, LAYOUT_ACTIVITYINVISIBLEONLINELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite, LAYOUT_ACTIVITYINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_record, LAYOUT_ACTIVITYINVITERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jump_chat_setting_dialog, LAYOUT_ACTIVITYJUMPCHATSETTINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lottery, LAYOUT_ACTIVITYLOTTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_bean, LAYOUT_ACTIVITYMYBEAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_collect_dynamic, LAYOUT_ACTIVITYMYCOLLECTDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_dynamic, LAYOUT_ACTIVITYMYDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_dynamic_draft, LAYOUT_ACTIVITYMYDYNAMICDRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_fans, LAYOUT_ACTIVITYMYFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_follow, LAYOUT_ACTIVITYMYFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_integral, LAYOUT_ACTIVITYMYINTEGRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_integral_bills_record, LAYOUT_ACTIVITYMYINTEGRALBILLSRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_like_dynamic, LAYOUT_ACTIVITYMYLIKEDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_trick_video, LAYOUT_ACTIVITYMYTRICKVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_wallet_bills_record, LAYOUT_ACTIVITYMYWALLETBILLSRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_wallet_withdrawal, LAYOUT_ACTIVITYMYWALLETWITHDRAWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_wallet_withdrawal_success, LAYOUT_ACTIVITYMYWALLETWITHDRAWALSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_msg_alert, LAYOUT_ACTIVITYNEWMSGALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_authentication, LAYOUT_ACTIVITYPERSONALAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_data, LAYOUT_ACTIVITYPERSONALDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_face_recognition, LAYOUT_ACTIVITYPERSONALFACERECOGNITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_hometown, LAYOUT_ACTIVITYPERSONALHOMETOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_nickname, LAYOUT_ACTIVITYPERSONALNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_real_people_face_recognition, LAYOUT_ACTIVITYPERSONALREALPEOPLEFACERECOGNITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_signature, LAYOUT_ACTIVITYPERSONALSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_real_people_authentication, LAYOUT_ACTIVITYREALPEOPLEAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_real_people_authentication_result, LAYOUT_ACTIVITYREALPEOPLEAUTHENTICATIONRESULT);
    // Example: R.layout.activity_settings maps to 54. A getDataBinder call with that id passes the
    // above-zero test, matches no case in the first switch, and is finished by
    // internalGetViewDataBinding1's case for 54.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_account, LAYOUT_ACTIVITYSETTINGSACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_privacy, LAYOUT_ACTIVITYSETTINGSPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_write_off, LAYOUT_ACTIVITYSETTINGSWRITEOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_on, LAYOUT_ACTIVITYSIGNON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_on_webview, LAYOUT_ACTIVITYSIGNONWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_task_center, LAYOUT_ACTIVITYTASKCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teens_pass_word, LAYOUT_ACTIVITYTEENSPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teens_setting, LAYOUT_ACTIVITYTEENSSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_useranalyzeinfo, LAYOUT_ACTIVITYUSERANALYZEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_record, LAYOUT_ACTIVITYVIDEORECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_privilege, LAYOUT_ACTIVITYVIPPRIVILEGE);
    // First dialog layout, numbered 66. Like every entry from 51 onward, its view is matched in
    // internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_integral_exchange_bean, LAYOUT_DIALOGINTEGRALEXCHANGEBEAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_integral_withdrawal, LAYOUT_DIALOGINTEGRALWITHDRAWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_invite, LAYOUT_DIALOGINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_lottery_rule, LAYOUT_DIALOGLOTTERYRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_mount, LAYOUT_DIALOGSELECTMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update_head, LAYOUT_DIALOGUPDATEHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_write_off, LAYOUT_DIALOGWRITEOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_write_off_v2, LAYOUT_DIALOGWRITEOFFV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exchange_bean, LAYOUT_FRAGMENTEXCHANGEBEAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_integral_withdrawal, LAYOUT_FRAGMENTINTEGRALWITHDRAWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invite_award, LAYOUT_FRAGMENTINVITEAWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invite_my_invited, LAYOUT_FRAGMENTINVITEMYINVITED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    // Last entry, numbered 79. With the entries above, the table holds exactly as many ids as the
    // capacity given in its declaration.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_integral_income, LAYOUT_FRAGMENTMYINTEGRALINCOME);
  }

  /**
   * Builds the binding for a single root view. The result is null when layoutId is not one of this
   * module's layouts, so a caller can tell an unknown layout apart from a rejected view, which
   * throws. Example: layoutId R.layout.activity_about_us gives local number 1. The view's tag must
   * then be "layout/activity_about_us_0", and an ActivityAboutUsBindingImpl built from component
   * and view is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids, including 0 and negative values, come back as 0 from SparseIntArray.get and
    // skip straight to the null return, without reading the view at all.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed on to internalGetViewDataBinding1 when needed, so
      // both switch methods compare the same object. A null view throws NullPointerException at
      // this call, before any check in this method.
      final Object tag = view.getTag();
      // A missing tag is an error for every known layout, so it is tested once here rather than in
      // each case. It raises a plain RuntimeException, distinct from the IllegalArgumentException
      // used when a tag is present but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with exactly one expected string and then either returns a new
      // binding or throws, so no case leaves the switch. Only numbers without a case here, 51 to
      // 79, reach the call that follows it.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          // equals is called on the literal, not on the tag. A tag that is not a String therefore
          // simply fails the match and leads to the IllegalArgumentException below, not to a
          // ClassCastException.
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          // The message names the layout that was requested and prints the tag actually found. For
          // example, asking for activity_about_us with a view tagged "layout/activity_settings_0"
          // reports "Received: layout/activity_settings_0", which shows that the layout id and the
          // view disagree.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOSTTEMPLATE: {
          if ("layout/activity_accost_template_0".equals(tag)) {
            return new ActivityAccostTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_accost_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDACCOSTTEMPLATE: {
          if ("layout/activity_add_accost_template_0".equals(tag)) {
            return new ActivityAddAccostTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_accost_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYANCHORCOSEADDFRIEND: {
          if ("layout/activity_anchor_cose_add_friend_0".equals(tag)) {
            return new ActivityAnchorCoseAddFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_anchor_cose_add_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYANCHORCOSECHAT: {
          if ("layout/activity_anchor_cose_chat_0".equals(tag)) {
            return new ActivityAnchorCoseChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_anchor_cose_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYANCHORCOSESETTINGS: {
          if ("layout/activity_anchor_cose_settings_0".equals(tag)) {
            return new ActivityAnchorCoseSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_anchor_cose_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYANCHORCOSEVIDEO: {
          if ("layout/activity_anchor_cose_video_0".equals(tag)) {
            return new ActivityAnchorCoseVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_anchor_cose_video is invalid. Received: " + tag);
        }
        // Cases hold no shared state and build a new binding object on every call. Calling twice
        // with the same view yields two separate instances, each wrapping that view.
        case  LAYOUT_ACTIVITYANCHORCOSEVOICE: {
          if ("layout/activity_anchor_cose_voice_0".equals(tag)) {
            return new ActivityAnchorCoseVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_anchor_cose_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPEALUNSEAL: {
          if ("layout/activity_appeal_unseal_0".equals(tag)) {
            return new ActivityAppealUnsealBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_appeal_unseal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBEAUTYSETTINGS: {
          if ("layout/activity_beauty_settings_0".equals(tag)) {
            return new ActivityBeautySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_beauty_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLINDDATEAUDIO: {
          if ("layout/activity_blind_date_audio_0".equals(tag)) {
            return new ActivityBlindDateAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_blind_date_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLINDDATEVIDEO: {
          if ("layout/activity_blind_date_video_0".equals(tag)) {
            return new ActivityBlindDateVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_blind_date_video is invalid. Received: " + tag);
        }
        // Two layouts that differ only in their final word get separate numbers, 13 and 14, and
        // separate tag strings. A view from one is rejected when the other's id is passed.
        case  LAYOUT_ACTIVITYCHANGEPHONEONE: {
          if ("layout/activity_change_phone_one_0".equals(tag)) {
            return new ActivityChangePhoneOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_phone_one is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPHONETWO: {
          if ("layout/activity_change_phone_two_0".equals(tag)) {
            return new ActivityChangePhoneTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_phone_two is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATCALLCOVER: {
          if ("layout/activity_chat_call_cover_0".equals(tag)) {
            return new ActivityChatCallCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_call_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATSETTINGS: {
          if ("layout/activity_chat_settings_0".equals(tag)) {
            return new ActivityChatSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDRESSUP: {
          if ("layout/activity_dress_up_0".equals(tag)) {
            return new ActivityDressUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dress_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGREETINGSAUDIO: {
          if ("layout/activity_greetings_audio_0".equals(tag)) {
            return new ActivityGreetingsAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_greetings_audio is invalid. Received: " + tag);
        }
        // The comparison is exact and case-sensitive. A tag with different letter case or extra
        // whitespace fails and throws, just like a tag from another layout.
        case  LAYOUT_ACTIVITYGREETINGSPICTURE: {
          if ("layout/activity_greetings_picture_0".equals(tag)) {
            return new ActivityGreetingsPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_greetings_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGREETINGSSETTINGS: {
          if ("layout/activity_greetings_settings_0".equals(tag)) {
            return new ActivityGreetingsSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_greetings_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGREETINGSWORD: {
          if ("layout/activity_greetings_word_0".equals(tag)) {
            return new ActivityGreetingsWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_greetings_word is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELPCENTER: {
          if ("layout/activity_help_center_0".equals(tag)) {
            return new ActivityHelpCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELPFEEDBACK: {
          if ("layout/activity_help_feedback_0".equals(tag)) {
            return new ActivityHelpFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELPFEEDBACKRECORD: {
          if ("layout/activity_help_feedback_record_0".equals(tag)) {
            return new ActivityHelpFeedbackRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help_feedback_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTERESTED: {
          if ("layout/activity_interested_0".equals(tag)) {
            return new ActivityInterestedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_interested is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVISIBLEONLINELIST: {
          if ("layout/activity_invisible_online_list_0".equals(tag)) {
            return new ActivityInvisibleOnlineListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invisible_online_list is invalid. Received: " + tag);
        }
        // Because equality is exact, a view tagged "layout/activity_invite_record_0" fails this
        // case even though the string contains "activity_invite". It is accepted only under number
        // 28.
        case  LAYOUT_ACTIVITYINVITE: {
          if ("layout/activity_invite_0".equals(tag)) {
            return new ActivityInviteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITERECORD: {
          if ("layout/activity_invite_record_0".equals(tag)) {
            return new ActivityInviteRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJUMPCHATSETTINGDIALOG: {
          if ("layout/activity_jump_chat_setting_dialog_0".equals(tag)) {
            return new ActivityJumpChatSettingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jump_chat_setting_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOTTERY: {
          if ("layout/activity_lottery_0".equals(tag)) {
            return new ActivityLotteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lottery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYBEAN: {
          if ("layout/activity_my_bean_0".equals(tag)) {
            return new ActivityMyBeanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_bean is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCOLLECTDYNAMIC: {
          if ("layout/activity_my_collect_dynamic_0".equals(tag)) {
            return new ActivityMyCollectDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_collect_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYDYNAMIC: {
          if ("layout/activity_my_dynamic_0".equals(tag)) {
            return new ActivityMyDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYDYNAMICDRAFT: {
          if ("layout/activity_my_dynamic_draft_0".equals(tag)) {
            return new ActivityMyDynamicDraftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_dynamic_draft is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYFANS: {
          if ("layout/activity_my_fans_0".equals(tag)) {
            return new ActivityMyFansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_fans is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYFOLLOW: {
          if ("layout/activity_my_follow_0".equals(tag)) {
            return new ActivityMyFollowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_follow is invalid. Received: " + tag);
        }
        // Number 37 and number 38 share a name prefix but need their own full tag strings. The
        // same exact-match rule keeps each view tied to the single layout it came from.
        case  LAYOUT_ACTIVITYMYINTEGRAL: {
          if ("layout/activity_my_integral_0".equals(tag)) {
            return new ActivityMyIntegralBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_integral is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYINTEGRALBILLSRECORD: {
          if ("layout/activity_my_integral_bills_record_0".equals(tag)) {
            return new ActivityMyIntegralBillsRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_integral_bills_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYLIKEDYNAMIC: {
          if ("layout/activity_my_like_dynamic_0".equals(tag)) {
            return new ActivityMyLikeDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_like_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYTRICKVIDEO: {
          if ("layout/activity_my_trick_video_0".equals(tag)) {
            return new ActivityMyTrickVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_trick_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYWALLETBILLSRECORD: {
          if ("layout/activity_my_wallet_bills_record_0".equals(tag)) {
            return new ActivityMyWalletBillsRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_wallet_bills_record is invalid. Received: " + tag);
        }
        // Each successful case calls a constructor taking only component and view. Any further
        // setup of the binding happens inside that constructor, not in this mapper.
        case  LAYOUT_ACTIVITYMYWALLETWITHDRAWAL: {
          if ("layout/activity_my_wallet_withdrawal_0".equals(tag)) {
            return new ActivityMyWalletWithdrawalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_wallet_withdrawal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYWALLETWITHDRAWALSUCCESS: {
          if ("layout/activity_my_wallet_withdrawal_success_0".equals(tag)) {
            return new ActivityMyWalletWithdrawalSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_wallet_withdrawal_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWMSGALERT: {
          if ("layout/activity_new_msg_alert_0".equals(tag)) {
            return new ActivityNewMsgAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_msg_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALAUTHENTICATION: {
          if ("layout/activity_personal_authentication_0".equals(tag)) {
            return new ActivityPersonalAuthenticationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_authentication is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALDATA: {
          if ("layout/activity_personal_data_0".equals(tag)) {
            return new ActivityPersonalDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALFACERECOGNITION: {
          if ("layout/activity_personal_face_recognition_0".equals(tag)) {
            return new ActivityPersonalFaceRecognitionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_face_recognition is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALHOMETOWN: {
          if ("layout/activity_personal_hometown_0".equals(tag)) {
            return new ActivityPersonalHometownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_hometown is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALNICKNAME: {
          if ("layout/activity_personal_nickname_0".equals(tag)) {
            return new ActivityPersonalNicknameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_nickname is invalid. Received: " + tag);
        }
        // Last case handled in this method, number 50. A tag mismatch here throws like the others
        // and never moves on to internalGetViewDataBinding1.
        case  LAYOUT_ACTIVITYPERSONALREALPEOPLEFACERECOGNITION: {
          if ("layout/activity_personal_real_people_face_recognition_0".equals(tag)) {
            return new ActivityPersonalRealPeopleFaceRecognitionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_real_people_face_recognition is invalid. Received: " + tag);
        }
      }
      // Layouts 51 and above are handled in the second lookup method
      return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
    }
    // Reached only when the id is not in INTERNAL_LAYOUT_ID_LOOKUP. For every known id the method
    // either returns a binding or throws before getting here.
    return null;
  }

  /**
   * Second half of the dispatch, covering numbers 51 to 79 with the same compare-then-build rule
   * as getDataBinder. It relies on getDataBinder having already rejected a null tag. Called
   * directly with a null tag, a matching case would throw IllegalArgumentException with "Received:
   * null" instead of the "view must have a tag" error.
   */
  private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Numbers 1 to 50 have no case here, so for them the switch falls through to the null return.
    // That cannot happen through getDataBinder, because it returns or throws for all of those
    // numbers first.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYPERSONALSIGNATURE: {
        if ("layout/activity_personal_signature_0".equals(tag)) {
          return new ActivityPersonalSignatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_signature is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREALPEOPLEAUTHENTICATION: {
        if ("layout/activity_real_people_authentication_0".equals(tag)) {
          return new ActivityRealPeopleAuthenticationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_real_people_authentication is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREALPEOPLEAUTHENTICATIONRESULT: {
        if ("layout/activity_real_people_authentication_result_0".equals(tag)) {
          return new ActivityRealPeopleAuthenticationResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_real_people_authentication_result is invalid. Received: " + tag);
      }
      // Example trace: R.layout.activity_settings gives 54, the first switch has no case 54, and
      // this case accepts only "layout/activity_settings_0", returning an
      // ActivitySettingsBindingImpl.
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new ActivitySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      // "layout/activity_settings_0" does not equal "layout/activity_settings_account_0". A
      // settings view handed over with the account layout id therefore throws here, and the
      // reverse also throws in case 54.
      case  LAYOUT_ACTIVITYSETTINGSACCOUNT: {
        if ("layout/activity_settings_account_0".equals(tag)) {
          return new ActivitySettingsAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGSPRIVACY: {
        if ("layout/activity_settings_privacy_0".equals(tag)) {
          return new ActivitySettingsPrivacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings_privacy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGSWRITEOFF: {
        if ("layout/activity_settings_write_off_0".equals(tag)) {
          return new ActivitySettingsWriteOffBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings_write_off is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNON: {
        if ("layout/activity_sign_on_0".equals(tag)) {
          return new ActivitySignOnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_on is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNONWEBVIEW: {
        if ("layout/activity_sign_on_webview_0".equals(tag)) {
          return new ActivitySignOnWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_on_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTASKCENTER: {
        if ("layout/activity_task_center_0".equals(tag)) {
          return new ActivityTaskCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_task_center is invalid. Received: " + tag);
      }
      // Same pattern as every other case: one literal tag, one binding class. No case inspects the
      // view beyond its tag.
      case  LAYOUT_ACTIVITYTEENSPASSWORD: {
        if ("layout/activity_teens_pass_word_0".equals(tag)) {
          return new ActivityTeensPassWordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teens_pass_word is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEENSSETTING: {
        if ("layout/activity_teens_setting_0".equals(tag)) {
          return new ActivityTeensSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teens_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERANALYZEINFO: {
        if ("layout/activity_useranalyzeinfo_0".equals(tag)) {
          return new ActivityUseranalyzeinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_useranalyzeinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEORECORD: {
        if ("layout/activity_video_record_0".equals(tag)) {
          return new ActivityVideoRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPPRIVILEGE: {
        if ("layout/activity_vip_privilege_0".equals(tag)) {
          return new ActivityVipPrivilegeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_privilege is invalid. Received: " + tag);
      }
      // First dialog case, number 66. Dialog layouts go through the same tag test and constructor
      // call as activity layouts.
      case  LAYOUT_DIALOGINTEGRALEXCHANGEBEAN: {
        if ("layout/dialog_integral_exchange_bean_0".equals(tag)) {
          return new DialogIntegralExchangeBeanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_integral_exchange_bean is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINTEGRALWITHDRAWAL: {
        if ("layout/dialog_integral_withdrawal_0".equals(tag)) {
          return new DialogIntegralWithdrawalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_integral_withdrawal is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINVITE: {
        if ("layout/dialog_invite_0".equals(tag)) {
          return new DialogInviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_invite is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOTTERYRULE: {
        if ("layout/dialog_lottery_rule_0".equals(tag)) {
          return new DialogLotteryRuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_lottery_rule is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTMOUNT: {
        if ("layout/dialog_select_mount_0".equals(tag)) {
          return new DialogSelectMountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_mount is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUPDATEHEAD: {
        if ("layout/dialog_update_head_0".equals(tag)) {
          return new DialogUpdateHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_update_head is invalid. Received: " + tag);
      }
      // Number 72 accepts only "layout/dialog_write_off_0". The tag of the v2 layout, which adds
      // "_v2" before "_0", fails here and is matched by case 73 instead.
      case  LAYOUT_DIALOGWRITEOFF: {
        if ("layout/dialog_write_off_0".equals(tag)) {
          return new DialogWriteOffBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_write_off is invalid. Received: " + tag);
      }
      // Separate case for number 73. Like 72, it accepts only its own full tag string.
      case  LAYOUT_DIALOGWRITEOFFV2: {
        if ("layout/dialog_write_off_v2_0".equals(tag)) {
          return new DialogWriteOffV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_write_off_v2 is invalid. Received: " + tag);
      }
      // First fragment case, number 74. The fragment cases from 74 to 79 behave the same as the
      // activity and dialog cases.
      case  LAYOUT_FRAGMENTEXCHANGEBEAN: {
        if ("layout/fragment_exchange_bean_0".equals(tag)) {
          return new FragmentExchangeBeanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exchange_bean is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINTEGRALWITHDRAWAL: {
        if ("layout/fragment_integral_withdrawal_0".equals(tag)) {
          return new FragmentIntegralWithdrawalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_integral_withdrawal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINVITEAWARD: {
        if ("layout/fragment_invite_award_0".equals(tag)) {
          return new FragmentInviteAwardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invite_award is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINVITEMYINVITED: {
        if ("layout/fragment_invite_my_invited_0".equals(tag)) {
          return new FragmentInviteMyInvitedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invite_my_invited is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      // Final case, number 79, the highest value in INTERNAL_LAYOUT_ID_LOOKUP.
      case  LAYOUT_FRAGMENTMYINTEGRALINCOME: {
        if ("layout/fragment_my_integral_income_0".equals(tag)) {
          return new FragmentMyIntegralIncomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_integral_income is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case in this switch. Every value from 51 to 79 has one, so
    // through getDataBinder this method yields only bindings or exceptions.
    return null;
  }

  /**
   * Variant for a layout given as several root views, taking its tag from views[0]. A null or
   * empty array returns null before any lookup. For a known layout, an untagged first view raises
   * RuntimeException. Every other path in this method returns null, since no case here builds a
   * binding from an array of views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same narrowing as in the single-view method: a result of 0 means the id is not one of this
    // module's layouts, and the tag is then never read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The other entries in views are not examined, and a null
      // first element throws NullPointerException here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Runs the tag check in reverse. Given a tag such as "layout/fragment_mine_0", it returns
   * R.layout.fragment_mine. A null tag and an unknown tag both return 0. The null case is answered
   * directly, without touching the map.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map yields a boxed Integer. Testing it for null before returning avoids the
    // NullPointerException that unboxing a missing entry would throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name: 0 gives "_all", 1 gives "activity", 2 gives
   * "fragment". Any other id returns null, because SparseArray.get gives null for an absent key
   * and no fallback name is supplied.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this module relies on: one from the data binding base adapters library
   * and the common module's mapper. A new list with new mapper instances is built on every call,
   * so a caller that changes the returned list does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below. It only sets the list's starting
    // size, not a limit.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welratec.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the variable-name table in a nested class, so its static initializer runs only when
   * convertBrIdToString first touches sKeys, not when the outer class is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Sized for the three entries put below. SparseArray grows if more are added.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // The ids run 0, 1, 2 without gaps. The order of the puts does not matter, because
      // SparseArray keeps its keys sorted internally.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "fragment");
    }
  }

  /**
   * Nested holder for the tag-to-layout map, initialized on first use by getLayoutId. Its keys
   * must be exactly the strings the two switch methods compare against, so a layout added or
   * renamed in one place needs the same string in the other.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 79 rounds up to 128 buckets, and with the default load factor of 0.75
     * the resize threshold is 96. All 79 entries therefore fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(79);

    static {
      // Keys follow the pattern "layout/" plus the layout name plus "_0". For example,
      // activity_about_us is stored under "layout/activity_about_us_0", the same string its case
      // in getDataBinder requires.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_accost_template_0", R.layout.activity_accost_template);
      sKeys.put("layout/activity_add_accost_template_0", R.layout.activity_add_accost_template);
      sKeys.put("layout/activity_anchor_cose_add_friend_0", R.layout.activity_anchor_cose_add_friend);
      sKeys.put("layout/activity_anchor_cose_chat_0", R.layout.activity_anchor_cose_chat);
      sKeys.put("layout/activity_anchor_cose_settings_0", R.layout.activity_anchor_cose_settings);
      sKeys.put("layout/activity_anchor_cose_video_0", R.layout.activity_anchor_cose_video);
      sKeys.put("layout/activity_anchor_cose_voice_0", R.layout.activity_anchor_cose_voice);
      sKeys.put("layout/activity_appeal_unseal_0", R.layout.activity_appeal_unseal);
      sKeys.put("layout/activity_beauty_settings_0", R.layout.activity_beauty_settings);
      sKeys.put("layout/activity_blind_date_audio_0", R.layout.activity_blind_date_audio);
      sKeys.put("layout/activity_blind_date_video_0", R.layout.activity_blind_date_video);
      sKeys.put("layout/activity_change_phone_one_0", R.layout.activity_change_phone_one);
      sKeys.put("layout/activity_change_phone_two_0", R.layout.activity_change_phone_two);
      sKeys.put("layout/activity_chat_call_cover_0", R.layout.activity_chat_call_cover);
      sKeys.put("layout/activity_chat_settings_0", R.layout.activity_chat_settings);
      sKeys.put("layout/activity_dress_up_0", R.layout.activity_dress_up);
      sKeys.put("layout/activity_greetings_audio_0", R.layout.activity_greetings_audio);
      sKeys.put("layout/activity_greetings_picture_0", R.layout.activity_greetings_picture);
      sKeys.put("layout/activity_greetings_settings_0", R.layout.activity_greetings_settings);
      sKeys.put("layout/activity_greetings_word_0", R.layout.activity_greetings_word);
      sKeys.put("layout/activity_help_center_0", R.layout.activity_help_center);
      sKeys.put("layout/activity_help_feedback_0", R.layout.activity_help_feedback);
      sKeys.put("layout/activity_help_feedback_record_0", R.layout.activity_help_feedback_record);
      sKeys.put("layout/activity_interested_0", R.layout.activity_interested);
      sKeys.put("layout/activity_invisible_online_list_0", R.layout.activity_invisible_online_list);
      sKeys.put("layout/activity_invite_0", R.layout.activity_invite);
      sKeys.put("layout/activity_invite_record_0", R.layout.activity_invite_record);
      sKeys.put("layout/activity_jump_chat_setting_dialog_0", R.layout.activity_jump_chat_setting_dialog);
      sKeys.put("layout/activity_lottery_0", R.layout.activity_lottery);
      sKeys.put("layout/activity_my_bean_0", R.layout.activity_my_bean);
      sKeys.put("layout/activity_my_collect_dynamic_0", R.layout.activity_my_collect_dynamic);
      sKeys.put("layout/activity_my_dynamic_0", R.layout.activity_my_dynamic);
      sKeys.put("layout/activity_my_dynamic_draft_0", R.layout.activity_my_dynamic_draft);
      sKeys.put("layout/activity_my_fans_0", R.layout.activity_my_fans);
      sKeys.put("layout/activity_my_follow_0", R.layout.activity_my_follow);
      sKeys.put("layout/activity_my_integral_0", R.layout.activity_my_integral);
      sKeys.put("layout/activity_my_integral_bills_record_0", R.layout.activity_my_integral_bills_record);
      sKeys.put("layout/activity_my_like_dynamic_0", R.layout.activity_my_like_dynamic);
      sKeys.put("layout/activity_my_trick_video_0", R.layout.activity_my_trick_video);
      sKeys.put("layout/activity_my_wallet_bills_record_0", R.layout.activity_my_wallet_bills_record);
      sKeys.put("layout/activity_my_wallet_withdrawal_0", R.layout.activity_my_wallet_withdrawal);
      sKeys.put("layout/activity_my_wallet_withdrawal_success_0", R.layout.activity_my_wallet_withdrawal_success);
      sKeys.put("layout/activity_new_msg_alert_0", R.layout.activity_new_msg_alert);
      sKeys.put("layout/activity_personal_authentication_0", R.layout.activity_personal_authentication);
      sKeys.put("layout/activity_personal_data_0", R.layout.activity_personal_data);
      sKeys.put("layout/activity_personal_face_recognition_0", R.layout.activity_personal_face_recognition);
      sKeys.put("layout/activity_personal_hometown_0", R.layout.activity_personal_hometown);
      sKeys.put("layout/activity_personal_nickname_0", R.layout.activity_personal_nickname);
      sKeys.put("layout/activity_personal_real_people_face_recognition_0", R.layout.activity_personal_real_people_face_recognition);
      // Entry for number 51. The HashMap keys carry no local numbers, so this map is unaffected by
      // where the two switch methods split their cases.
      sKeys.put("layout/activity_personal_signature_0", R.layout.activity_personal_signature);
      sKeys.put("layout/activity_real_people_authentication_0", R.layout.activity_real_people_authentication);
      sKeys.put("layout/activity_real_people_authentication_result_0", R.layout.activity_real_people_authentication_result);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_settings_account_0", R.layout.activity_settings_account);
      sKeys.put("layout/activity_settings_privacy_0", R.layout.activity_settings_privacy);
      sKeys.put("layout/activity_settings_write_off_0", R.layout.activity_settings_write_off);
      sKeys.put("layout/activity_sign_on_0", R.layout.activity_sign_on);
      sKeys.put("layout/activity_sign_on_webview_0", R.layout.activity_sign_on_webview);
      sKeys.put("layout/activity_task_center_0", R.layout.activity_task_center);
      sKeys.put("layout/activity_teens_pass_word_0", R.layout.activity_teens_pass_word);
      sKeys.put("layout/activity_teens_setting_0", R.layout.activity_teens_setting);
      sKeys.put("layout/activity_useranalyzeinfo_0", R.layout.activity_useranalyzeinfo);
      sKeys.put("layout/activity_video_record_0", R.layout.activity_video_record);
      sKeys.put("layout/activity_vip_privilege_0", R.layout.activity_vip_privilege);
      sKeys.put("layout/dialog_integral_exchange_bean_0", R.layout.dialog_integral_exchange_bean);
      sKeys.put("layout/dialog_integral_withdrawal_0", R.layout.dialog_integral_withdrawal);
      sKeys.put("layout/dialog_invite_0", R.layout.dialog_invite);
      sKeys.put("layout/dialog_lottery_rule_0", R.layout.dialog_lottery_rule);
      sKeys.put("layout/dialog_select_mount_0", R.layout.dialog_select_mount);
      sKeys.put("layout/dialog_update_head_0", R.layout.dialog_update_head);
      sKeys.put("layout/dialog_write_off_0", R.layout.dialog_write_off);
      // Separate key from the dialog_write_off entry above. Both strings must stay distinct, or
      // the later put would overwrite the earlier one and getLayoutId would return the wrong
      // resource id.
      sKeys.put("layout/dialog_write_off_v2_0", R.layout.dialog_write_off_v2);
      sKeys.put("layout/fragment_exchange_bean_0", R.layout.fragment_exchange_bean);
      sKeys.put("layout/fragment_integral_withdrawal_0", R.layout.fragment_integral_withdrawal);
      sKeys.put("layout/fragment_invite_award_0", R.layout.fragment_invite_award);
      sKeys.put("layout/fragment_invite_my_invited_0", R.layout.fragment_invite_my_invited);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      // Last of the 79 keys, matching the final case of internalGetViewDataBinding1 and the last
      // entry of INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/fragment_my_integral_income_0", R.layout.fragment_my_integral_income);
    }
  }
}
