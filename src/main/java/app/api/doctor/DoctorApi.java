package app.api.doctor;

import com.bridavo.doctor.base.BaseResponse;
import com.bridavo.doctor.bean.address.AddressListBean;
import com.bridavo.doctor.bean.advice.DoctorAdviceDetailBean;
import com.bridavo.doctor.bean.ask.AskOrderListBean;
import com.bridavo.doctor.bean.ask.HomeStateBean;
import com.bridavo.doctor.bean.ask.IccPerHisInfoBean;
import com.bridavo.doctor.bean.ask.ReceiveAskRespBean;
import com.bridavo.doctor.bean.assistant.AssistantBean;
import com.bridavo.doctor.bean.assistant.AssistantNoticeBindBean;
import com.bridavo.doctor.bean.cloudgroup.ClinicListBean;
import com.bridavo.doctor.bean.cloudgroup.GroupDetailBean;
import com.bridavo.doctor.bean.cloudgroup.GroupFoldNumBean;
import com.bridavo.doctor.bean.cloudgroup.MemberListBean;
import com.bridavo.doctor.bean.cloudgroup.PlatformDoctorInfoBean;
import com.bridavo.doctor.bean.commonphrase.CommonPhrasesContentBean;
import com.bridavo.doctor.bean.commonphrase.CommonPhrasesTitleBean;
import com.bridavo.doctor.bean.emr.EmrDetailBean;
import com.bridavo.doctor.bean.feedback.FeedbackDetailBean;
import com.bridavo.doctor.bean.followup.ArticleListBean;
import com.bridavo.doctor.bean.followup.FeedbackListBean;
import com.bridavo.doctor.bean.followup.FollowCareListBean;
import com.bridavo.doctor.bean.followup.FollowGetGroupBean;
import com.bridavo.doctor.bean.followup.FollowListBean;
import com.bridavo.doctor.bean.followup.FollowPatientGroupListBean;
import com.bridavo.doctor.bean.followup.FollowTemplateListBean;
import com.bridavo.doctor.bean.followup.FollowupTemplateDetailBean;
import com.bridavo.doctor.bean.followup.IsNewFollowUpBean;
import com.bridavo.doctor.bean.followup.PlanDetailBean;
import com.bridavo.doctor.bean.followup.PlanListBean;
import com.bridavo.doctor.bean.followup.ReviewListBean;
import com.bridavo.doctor.bean.help.HelpListBean;
import com.bridavo.doctor.bean.help.HelpSortListBean;
import com.bridavo.doctor.bean.his.HisPayBean;
import com.bridavo.doctor.bean.his.HisStatusDetailBean;
import com.bridavo.doctor.bean.login.DoLoginBean;
import com.bridavo.doctor.bean.login.LoginInfo;
import com.bridavo.doctor.bean.login.UpdateBean;
import com.bridavo.doctor.bean.main.BannerBean;
import com.bridavo.doctor.bean.main.CustomerServiceUrlBean;
import com.bridavo.doctor.bean.main.ImUserInfoBean;
import com.bridavo.doctor.bean.mine.ClinicQRCodeBean;
import com.bridavo.doctor.bean.mine.DoctorOfficeCfgBean;
import com.bridavo.doctor.bean.mine.ImportQRCodeBean;
import com.bridavo.doctor.bean.mine.OrzSelectBean;
import com.bridavo.doctor.bean.mine.PrivacyPolicyBean;
import com.bridavo.doctor.bean.mine.UserBean;
import com.bridavo.doctor.bean.msg.ConversationListBean;
import com.bridavo.doctor.bean.org.OrgInfoBean;
import com.bridavo.doctor.bean.org.ShareStatusBean;
import com.bridavo.doctor.bean.password.CheckPasswordSettingResp;
import com.bridavo.doctor.bean.patient.AddPatientBean;
import com.bridavo.doctor.bean.patient.AttentionPatientBean;
import com.bridavo.doctor.bean.patient.OrgIsAddressBean;
import com.bridavo.doctor.bean.patient.PatientCountBean;
import com.bridavo.doctor.bean.patient.PatientGroupManageBean;
import com.bridavo.doctor.bean.patient.PatientInfo;
import com.bridavo.doctor.bean.patient.PatientInfoBean;
import com.bridavo.doctor.bean.recipe.CheckForZYBean;
import com.bridavo.doctor.bean.recipe.ClinicalDiagnosisBean;
import com.bridavo.doctor.bean.recipe.CommonDrugsListBean;
import com.bridavo.doctor.bean.recipe.DrugSearchBean;
import com.bridavo.doctor.bean.recipe.DrugUserZYBean;
import com.bridavo.doctor.bean.recipe.DrugXiDetailBean;
import com.bridavo.doctor.bean.recipe.DrugZYBean;
import com.bridavo.doctor.bean.recipe.ElectronicSignatureBean;
import com.bridavo.doctor.bean.recipe.FastRecipeDetailInfoBean;
import com.bridavo.doctor.bean.recipe.FastRecipeListInfoBean;
import com.bridavo.doctor.bean.recipe.InvokePlatformProgrammeBean;
import com.bridavo.doctor.bean.recipe.InvokerProgrammeBean;
import com.bridavo.doctor.bean.recipe.LastPreDataBean;
import com.bridavo.doctor.bean.recipe.MiniProgramQRCodeBean;
import com.bridavo.doctor.bean.recipe.PrescriptionDetailBean;
import com.bridavo.doctor.bean.recipe.PrescriptionLogisticsInfoBean;
import com.bridavo.doctor.bean.recipe.PreviewPresNoteBean;
import com.bridavo.doctor.bean.recipe.RecipePreviewPriceBean;
import com.bridavo.doctor.bean.recipe.RecipeSMSLogBean;
import com.bridavo.doctor.bean.recipe.RecipeSetTopBean;
import com.bridavo.doctor.bean.recipe.common.CommonDrugTypeBean;
import com.bridavo.doctor.bean.recipe.common.CommonRecipeDetailBean;
import com.bridavo.doctor.bean.recipe.history.HistoryRecipeBean;
import com.bridavo.doctor.bean.recipe.medicare.DeptByMedicareBean;
import com.bridavo.doctor.bean.recipe.medicare.MhsBasicInfoBean;
import com.bridavo.doctor.bean.recipe.medicare.MhsListBean;
import com.bridavo.doctor.bean.recipe.medicare.OrgMedicareInfoBean;
import com.bridavo.doctor.bean.recipe.platform.PlatformBannerInfoBean;
import com.bridavo.doctor.bean.recipe.platform.PlatformDetailBean;
import com.bridavo.doctor.bean.referral.AddReferralBean;
import com.bridavo.doctor.bean.referral.ReferralInfoBean;
import com.bridavo.doctor.bean.referral.ReferralSuggestionBean;
import com.bridavo.doctor.bean.register.RegisterDetailBean;
import com.bridavo.doctor.bean.register.RegisterOrderListBean;
import com.bridavo.doctor.bean.register.RegisterPresBean;
import com.bridavo.doctor.bean.reserve.ReserveActivityBean;
import com.bridavo.doctor.bean.reserve.ReserveOrderDetailBean;
import com.bridavo.doctor.bean.treatment.ServiceProductBean;
import com.bridavo.doctor.bean.treatment.TreatmentOrderDetailBean;
import com.bridavo.doctor.bean.treatment.TreatmentOrderListBean;
import com.bridavo.doctor.bean.treatment.TreatmentOrderVerityParameterBean;
import com.bridavo.doctor.bean.treatment.TreatmentVerifyRecordDetailBean;
import com.bridavo.doctor.bean.wallet.BankCardInfoBean;
import com.bridavo.doctor.bean.wallet.WalletBalanceDetailBean;
import com.bridavo.doctor.bean.wallet.WalletBillFlowBean;
import com.bridavo.doctor.bean.wallet.WalletCashInfoBean;
import com.bridavo.doctor.bean.wallet.WechatBindBean;
import com.bridavo.doctor.bean.wallet.WechatBindStatusBean;

import app.assemble.order.detail.model.AssembleDetail;
import app.doctor.core.data.PageResult;

import java.util.HashMap;
import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 医生端接口
 */
public interface DoctorApi {

    //用户相关接口
    /**
     * 登录.
     *
     * @param loginBean 登录参数
     * @return {@link BaseResponse<LoginInfo>}
     */
    @POST("sxx/uas/UserBasicMS/doctor/login/doLogin")
    @Headers("Accept: application/x.php.v1+json")
    Object doLogin(@Body DoLoginBean loginBean, Continuation<? super BaseResponse<LoginInfo>> continuation);

    /**
     * 读取用户信息
     *
     * @return {@link Object}
     */
    @GET("sxx/uas/UserBasicMS/doctor/detailForApp")
    Object getUserDetail(Continuation<? super BaseResponse<UserBean>> continuation);

    /**
     * 修改基础信息
     */
    @POST("sxx/uas/UserBasicMS/doctor/updateBase")
    Object updateBaseInfo(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 退出登录
     */
    @POST("sxx/uas/UserBasicMS/doctor/login/doLogout")
    Object logout(Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 设置登录密码
     */
    @POST("sxx/uas/UserBasicMS/doctor/password/setLoginPwd")
    @Headers("Accept: application/x.php.v1+json")
    Object setLoginPassword(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 检测版本更新
     */
    @GET("sxx/comas/comas/version/checkCurrentVersion")
    Object checkAppVersion(@Query("type") String type, Continuation<? super BaseResponse<UpdateBean>> continuation);



    /**
     * 用户设置报告
     */
    @POST("sxx/uas/UserBasicMS/doctor/report/save")
    @Headers("Accept: application/x.php.v1+json")
    Object saveReport(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 发送验证码
     */
    @GET("sxx/uas/UserBasicMS/doctor/sms/sendSms")
    @Headers("Accept: application/x.php.v1+json")
    Object sendSms(@QueryMap HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 验证短信验证码是否有效
     */
    @GET("sxx/uas/UserBasicMS/doctor/sms/validateSms")
    @Headers("Accept: application/x.php.v1+json")
    Object validateSmsCode(@QueryMap HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 获取电子签章
     */
    @GET("sxx/uas/UserBasicMS/doctor/getElectronicSignature")
    @Headers("Accept: application/x.php.v1+json")
    Object getElectronicSignature(Continuation<? super BaseResponse<ElectronicSignatureBean>> continuation);

    /**
     * 获取诊所二维码
     */
    @GET("sxx/uas/UserBasicMS/doctor/getClinicQRCode")
    @Headers("Accept: application/x.php.v1+json")
    Object getClinicQrCode(@Query("organizationCode") String organizationCode, Continuation<? super BaseResponse<ClinicQRCodeBean>> continuation);

    /**
     * 设置电子签章
     */
    @POST("sxx/uas/UserBasicMS/doctor/setElectronicSignature")
    @Headers("Accept: application/x.php.v1+json")
    Object setElectronicSignature(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 获取HIS详情.
     *
     * @return {@link BaseResponse<HisStatusDetailBean>}
     */
    @GET("sxx/uas/UserBasicMS/doctor/his/detail")
    Object getHisDetail(Continuation<? super BaseResponse<HisStatusDetailBean>> continuation);

    /**
     * 刷新最后诊所编码.
     *
     * @param orgCode 机构代码
     * @return {@link BaseResponse<Boolean>}
     */
    @GET("sxx/uas/UserBasicMS/doctor/login/updateLastOrg")
    Object updateLastOrg(@Query("orgCode") String orgCode, Continuation<? super BaseResponse<Boolean>> continuation);

    /**
     * 获取隐私政策Url.
     *
     * @param code 代码
     * @return {@link BaseResponse<PrivacyPolicyBean>}
     */
    @GET("sxx/mdas/MediaDomainMS/common/privacyPolicy/getUrl")
    @Headers("Accept: application/x.php.v1+json")
    Object getPrivacyPolicyUrl(@Query("code") String code, Continuation<? super BaseResponse<PrivacyPolicyBean>> continuation);

    /**
     * 获取用户推广二维码.
     *
     * @param organizationCode 机构代码
     * @return {@link BaseResponse<OrzSelectBean>}
     */
    @GET("sxx/uas/UserBasicMS/doctor/getPromoteQRCode")
    @Headers("Accept: application/x.php.v1+json")
    Object getPromoteQrCode(@Query("organizationCode") String organizationCode, Continuation<? super BaseResponse<OrzSelectBean>> continuation);

    /**
     * 获取导入二维码.
     *
     * @param param 参数
     * @return {@link BaseResponse<ImportQRCodeBean>}
     */
    @POST("sxx/uas/UserBasicMS/doctor/getImportQRCode")
    @Headers("Accept: application/x.php.v1+json")
    Object getImportQrCode(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<ImportQRCodeBean>> continuation);

    /**
     * 获取诊所配置项信息.
     *
     * @return {@link BaseResponse<DoctorOfficeCfgBean>}
     */
    @GET("sxx/uas/UserBasicMS/doctor/officeCfg/getConfigList")
    Object getOfficeConfigList(Continuation<? super BaseResponse<DoctorOfficeCfgBean>> continuation);

    /**
     * 更新诊所配置项状态.
     *
     * @param cfgBean 配置信息
     * @return
     * {@link BaseResponse<Object>}
     */
    @POST("sxx/uas/UserBasicMS/doctor/officeCfg/updateConfig")
    Object updateOfficeConfig(@Body DoctorOfficeCfgBean cfgBean,Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 获取平台医生列表.
     *
     * @param param 参数
     * @return {@link BaseResponse<PageResult<PlatformDoctorInfoBean>>}
     */
    @POST("sxx/uas/UserBasicMS/doctor/getAllPlatformDoctorInfo")
    Object listPlatformDoctors(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<PageResult<PlatformDoctorInfoBean>>> continuation);

    /**
     * 微信openId是否绑定过.
     *
     * @param param 参数
     * @return {@link BaseResponse<WechatBindStatusBean>}
     */
    @POST("sxx/uas/UserBasicMS/doctor/account/weChat/getBindStatus")
    @Headers("Accept: application/x.php.v1+json")
    Object getWechatBindStatus(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<WechatBindStatusBean>> continuation);

    /**
     * 微信绑定.
     *
     * @param param 参数
     * @return {@link BaseResponse<WechatBindBean>}
     */
    @POST("sxx/uas/UserBasicMS/doctor/account/weChat/bind")
    @Headers("Accept: application/x.php.v1+json")
    Object bindWechat(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<WechatBindBean>> continuation);

    /**
     * 解绑微信.
     *
     * @param param 参数
     * @return
     * {@link BaseResponse<Object>}
     */
    @POST("sxx/uas/UserBasicMS/doctor/account/weChat/unbind")
    @Headers("Accept: application/x.php.v1+json")
    Object unbindWechat(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 获取助手列表
     *
     * @param param 参数
     * @return {@link BaseResponse}
     */
    @POST("sxx/uas/UserBasicMS/doctor/assistant/list")
    Object listAssistants(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<List<AssistantBean>>> continuation);

    /**
     * 获取我的助手
     *
     * @return {@link BaseResponse<AssistantBean>}
     */
    @GET("sxx/uas/UserBasicMS/doctor/assistant/getBind")
    Object getAssistantBind(Continuation<? super BaseResponse<AssistantBean>> continuation);

    /**
     * 解绑助手(我的助手取消绑定)
     *
     * @param assistantId 助手id
     * @return {@link BaseResponse}
     */
    @GET("sxx/uas/UserBasicMS/doctor/assistant/unbind")
    Object unbindAssistant(@Query("assistantId") String assistantId, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 绑定助手
     *
     * @param assistantId 助手id
     * @return {@link BaseResponse}
     */
    @GET("sxx/uas/UserBasicMS/doctor/assistant/bind")
    Object bindAssistant(@Query("assistantId") String assistantId, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 同意绑定助手
     *
     * @param assistantId 助手id
     * @return {@link BaseResponse}
     */
    @GET("sxx/uas/UserBasicMS/doctor/assistant/confirmBind")
    Object confirmAssistantBind(@Query("assistantId") String assistantId, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 拒绝绑定助手
     *
     * @param assistantId 助手id
     * @return {@link BaseResponse}
     */
    @GET("sxx/uas/UserBasicMS/doctor/assistant/refuseBind")
    Object refuseAssistantBind(@Query("assistantId") String assistantId, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 获取我的助手提示绑定接口
     *
     * @return {@link BaseResponse<AssistantNoticeBindBean>}
     */
    @GET("sxx/uas/UserBasicMS/doctor/assistant/noticeBind")
    Object getAssistantNoticeBind(Continuation<? super BaseResponse<AssistantNoticeBindBean>> continuation);

    //钱包

    /**
     * 设置钱包密码
     */
    @POST("sxx/uas/UserBasicMS/doctor/wallet/setPassword")
    @Headers("Accept: application/x.php.v1+json")
    Object setWalletPassword(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 认证
     */
    @POST("sxx/uas/UserBasicMS/doctor/wallet/verifyRealName")
    @Headers("Accept: application/x.php.v1+json")
    Object verifyRealName(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 添加银行卡信息
     */
    @POST("sxx/uas/UserBasicMS/doctor/wallet/saveBankInfo")
    Object saveBankInfo(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 查询钱包金额信息
     */
    @POST("sxx/fas/FinanceDomainMS/doctor/wallet/cash/info")
    Object getWalletCashInfo(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<WalletCashInfoBean>> continuation);

    /**
     * 获取钱包账单流水
     */
    @POST("sxx/fas/FinanceDomainMS/doctor/wallet/bill/flow")
    Object listWalletBillFlows(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<PageResult<WalletBillFlowBean>>> continuation);

    /**
     * 获取提现账户(银行卡信息)列表
     */
    @POST("sxx/uas/UserBasicMS/doctor/wallet/getBankInfoList")
    Object listBankCards(Continuation<? super BaseResponse<List<BankCardInfoBean>>> continuation);

    /**
     * 钱包提现
     */
    @POST("sxx/uas/UserBasicMS/doctor/wallet/withdraw")
    @Headers("Accept: application/x.php.v1+json")
    Object withdrawWallet(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 删除银行卡信息
     */
    @POST("sxx/uas/UserBasicMS/doctor/wallet/deleteBankInfo")
    Object deleteBankInfo(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 校对钱包密码
     */
    @POST("sxx/uas/UserBasicMS/doctor/wallet/checkWalletPassword")
    @Headers("Accept: application/x.php.v1+json")
    Object checkWalletPassword(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 获取钱包密码设置状态.
     *
     * @return {@link BaseResponse< CheckPasswordSettingResp>}
     */
    @GET("sxx/uas/UserBasicMS/doctor/wallet/checkPasswordSetting")
    @Headers("Accept: application/x.php.v1+json")
    Object checkPasswordSetting(Continuation<? super BaseResponse<CheckPasswordSettingResp>> continuation);

    /**
     * 获取钱包余额明细.
     *
     * @param param 参数
     * @return {@link BaseResponse<WalletBalanceDetailBean>}
     */
    @POST("sxx/fas/FinanceDomainMS/doctor/wallet/cash/balance/list")
    @Headers("Accept: application/x.php.v1+json")
    Object listWalletBalanceDetails(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<WalletBalanceDetailBean>> continuation);

    /**
     * 注销账号.
     *
     * @return {@link BaseResponse<Object>}
     */
    @GET("sxx/uas/UserBasicMS/doctor/account/writeOff")
    Object writeOffAccount(Continuation<? super BaseResponse<Object>> continuation);

    /*****************网络咨询***************************************/
    //医生接入云诊所
    /**
     * 加入群组
     */
    @POST("sxx/aas/aas/cloudGroup/joinGroup")
    Object joinCloudGroup(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 申请加入群组
     */
    @POST("sxx/aas/aas/cloudGroup/apply")
    Object applyCloudGroup(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 获取群组折叠数量
     */
    @GET("sxx/aas/aas/cloudGroup/getFoldNum")
    Object getGroupFoldNum(Continuation<? super BaseResponse<GroupFoldNumBean>> continuation);

    /**
     * 同意加入群组
     */
    @GET("sxx/aas/aas/cloudGroup/agree")
    Object agreeCloudGroupInvite(@Query("id") Object id, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 获取普通群成员列表
     */
    @POST("sxx/aas/aas/cloudGroup/user/list")
    Object listGroupUsers(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<PageResult<MemberListBean>>> continuation);

    /**
     * 获取申请加入群的成员列表
     */
    @POST("sxx/aas/aas/cloudGroup/user/apply/list")
    Object listGroupApplyUsers(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<PageResult<MemberListBean>>> continuation);

    /**
     * 获取管理者群成员列表
     */
    @POST("sxx/aas/aas/cloudGroup/manage/list")
    Object listGroupManageMembers(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<PageResult<MemberListBean>>> continuation);

    /**
     * 设置群组管理者
     */
    @POST("sxx/aas/aas/cloudGroup/set/manage")
    Object setGroupManage(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 取消管理者
     */
    @POST("sxx/aas/aas/cloudGroup/cancel/manage")
    Object cancelGroupManage(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 设置群组审核方式
     */
    @POST("sxx/aas/aas/cloudGroup/set/verifyType")
    Object setGroupVerifyType(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 设置群组means
     */
    @POST("sxx/aas/aas/cloudGroup/set/means")
    Object setGroupMeans(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 群置顶
     */
    @POST("sxx/aas/aas/cloudGroup/set/top")
    Object setGroupTop(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 群组详情
     */
    @GET("sxx/aas/aas/cloudGroup/detail")
    Object getCloudGroupDetail(@Query("groupId") String groupId, Continuation<? super BaseResponse<GroupDetailBean>> continuation);

    /**
     * 解散群.
     *
     * @return {@link Object}
     */
    @POST("sxx/aas/aas/cloudGroup/dismiss")
    Object dismissCloudGroup(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 群组列表
     */
    @POST("sxx/aas/aas/cloudGroup/list")
    Object listCloudGroups(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<PageResult<ClinicListBean>>> continuation);

    /**
     * 置顶群列表
     */
    @POST("sxx/aas/aas/cloudGroup/bossTopList")
    Object listBossTopClinics(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<PageResult<ClinicListBean>>> continuation);

    /**
     * 发送群通知
     */
    @POST("sxx/aas/aas/cloudGroup/jpush")
    Object pushCloudGroupMessage(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 退出群组.
     *
     */
    @POST("sxx/aas/aas/cloudGroup/exit")
    Object exitCloudGroup(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 创建群
     */
    @POST("sxx/aas/aas/cloudGroup/createGroup")
    Object createCloudGroup(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<String>> continuation);

    /**
     * 移除群成员
     */
    @POST("sxx/aas/aas/cloudGroup/removeUser")
    Object removeCloudGroupUser(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    //设置相关
    /**
     * 用户反馈.
     *
     * @param param 参数
     * @return {@link BaseResponse< Object >}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/feedback/app/add")
    Object addFeedback(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 获取用户反馈列表(注意：这个接口为分页类型).
     *
     * @param param 分页参数
     * @return {@link BaseResponse< PageResult<FeedbackDetailBean>>}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/feedback/list")
    Object listFeedbacks(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<PageResult<FeedbackDetailBean>>> continuation);

    /**
     * 获取用户反馈详情.
     *
     * @param id id
     * @return {@link BaseResponse<FeedbackDetailBean>}
     */
    @GET("sxx/xuas/XuserBasicMS/doctor/feedback/detail")
    Object getFeedbackDetail(@Query("id") String id, Continuation<? super BaseResponse<FeedbackDetailBean>> continuation);


    /******************常用短语*********************************/

    /**
     * 获取常用短语标题列表
     */
    @GET("sxx/aas/aas/commonPhrases/title/list")
    Object listCommonPhraseTitles(Continuation<? super BaseResponse<List<CommonPhrasesTitleBean>>> continuation);

    /**
     * 分页查找常用短语
     */
    @POST("sxx/aas/aas/commonPhrases/content/list")
    Object listCommonPhrases(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<PageResult<CommonPhrasesContentBean>>> continuation);

    /**
     * 添加常用短语
     */
    @POST("sxx/aas/aas/commonPhrases/content/add")
    Object addCommonPhrase(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 修改常用语
     */
    @POST("sxx/aas/aas/commonPhrases/content/update")
    Object updateCommonPhrase(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 删除常用语
     */
    @GET("sxx/aas/aas/commonPhrases/content/del")
    Object deleteCommonPhrase(@Query("id") String id, Continuation<? super BaseResponse<Object>> continuation);

    //帮助
    /**
     * 帮助中心列表
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/apply/help/app/list")
    Object listHelps(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<PageResult<HelpListBean>>> continuation);

    /**
     * 帮助中心分类列表
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/apply/help/sort/app/list")
    Object listHelpSorts(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<PageResult<HelpSortListBean>>> continuation);

    /**
     * 帮助中心详情
     */
    @GET("sxx/xuas/XuserBasicMS/doctor/apply/help/detail")
    Object getHelpDetail(@Query("id") Integer id, Continuation<? super BaseResponse<HelpListBean>> continuation);


    //随访相关
    /**
     * 检查是否有新的随访.
     *
     * @param param 参数
     * @return {@link BaseResponse<IsNewFollowUpBean>}
     */
    @GET("/sxx/aas/aas/follow/up/isNewFollowUp")
    @Headers("Accept: application/x.php.v1+json")
    Object checkNewFollowUp( @QueryMap HashMap<String, Object> param, Continuation<? super BaseResponse<IsNewFollowUpBean>> continuation);

    /**
     * 开始随访.
     *
     * @param param 相关参数
     * @return {@link BaseResponse<String>}
     */
    @POST("/sxx/aas/aas/follow/up/start")
    @Headers("Accept: application/x.php.v1+json")
    Object startFollowUp( @Body HashMap<String, Object> param, Continuation<? super BaseResponse<String>> continuation);




    /**
     * 随访计划列表(注意：这个接口为分页类型).
     *
     * @param param 分页参数
     * @return {@link BaseResponse< PageResult<PlanListBean>>}
     */
    @POST("sxx/fuas/followUpMS/doctor/plan/getPlanList")
    Object listFollowPlans(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<PageResult<PlanListBean>>> continuation);

    /**
     * 随访计划详情.
     *
     * @param param 参数
     * @return {@link BaseResponse<PlanDetailBean>}
     */
    @POST("sxx/fuas/followUpMS/doctor/plan/getPlanDetail")
    Object getPlanDetail(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<PlanDetailBean>> continuation);

    /**
     * 随访计划发送.
     *
     * @return {@link BaseResponse}
     */
    @POST("sxx/fuas/followUpMS/doctor/plan/sendPlan")
    Object sendFollowPlan(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<String>> continuation);

    /******************随访反馈*********************************/
    /**
     * 患者反馈列表(注意：这个接口为分页类型).
     *
     * @return {@link BaseResponse< PageResult<FeedbackListBean>>}
     */
    @POST("sxx/fuas/followUpMS/doctor/plan/getFeedbackList")
    Object listPlanFeedbacks(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<PageResult<FeedbackListBean>>> continuation);

    /******************病人复查反馈*********************************/

    /**
     * 复查列表(注意：这个接口为分页类型).
     *
     * @return {@link BaseResponse< PageResult<ReviewListBean>>}
     */
    @POST("sxx/fuas/followUpMS/doctor/plan/getReviewList")
    Object listFollowReviews(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<PageResult<ReviewListBean>>> continuation);

    /******************文章管理*********************************/

    /**
     * 文章列表(注意：这个接口为分页类型).
     *
     * @return {@link BaseResponse< PageResult<ArticleListBean>>}
     */
    @POST("sxx/fuas/followUpMS/doctor/plan/getArticleList")
    Object listFollowArticles(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<PageResult<ArticleListBean>>> continuation);


    /**
     * 获取文章详情信息.
     *
     * @param param 参数
     * @return {@link BaseResponse<ArticleListBean>}
     */
    @POST("sxx/fuas/followUpMS/doctor/plan/getArticle")
    Object getFollowArticle(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<ArticleListBean>> continuation);



    /**
     * 获取随访需要的人员分组.
     *
     * @return {@link BaseResponse< FollowGetGroupBean >}
     */
    @GET("/sxx/aas/aas/doctor/follow/get/group")
    Object getFollowGroup(@Query("userId") String userId, @Query("patientId") String patientId, Continuation<? super BaseResponse< FollowGetGroupBean >> continuation);


    /**
     * 确认是否加入随访列表.
     * @return {@link BaseResponse< String >}
     */
    @POST("sxx/aas/aas/doctor/follow/confirmPhoneNo")
    Object confirmFollowPhone(@Body HashMap<String, Object> param, Continuation<? super BaseResponse< String  >> continuation);

    /**
     * 关闭随访.
     * @return {@link BaseResponse< Object >}
     */
    @GET("sxx/aas/aas/doctor/follow/finish")
    Object finishFollowGroup(@Query("groupId") String groupId, Continuation<? super BaseResponse< Object  >> continuation);



    /*********************模板 start******************************/

    /**
     * 获取模板列表
     *
     * @return {@link BaseResponse< PageResult< FollowTemplateListBean > >}
     */
    @POST("sxx/fuas/followUpMS/doctor/templatePlan/getTemplateList")
    Object listFollowTemplates(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<PageResult<FollowTemplateListBean>>> continuation);

    /**
     * 获取模板详情
     *
     * @return {@link BaseResponse< FollowupTemplateDetailBean >}
     */
    @POST("sxx/fuas/followUpMS/doctor/templatePlan/getTemplateDetail")
    Object getFollowTemplateDetail(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<FollowupTemplateDetailBean>> continuation);


    /**
     * 创建模板.
     *
     * @return {@link BaseResponse< Integer >}
     */
    @POST("sxx/fuas/followUpMS/doctor/templatePlan/addTemplate")
    Object addFollowTemplate(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Integer>> continuation);


    /**
     * 删除模板.
     *
     * @return {@link BaseResponse< String >}
     */
    @POST("sxx/fuas/followUpMS/doctor/templatePlan/deleteTemplate")
    Object deleteFollowTemplate(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<String>> continuation);

    /**
     * 更新随访模板
     *
     * @return {@link BaseResponse< String >}
     */
    @POST("sxx/fuas/followUpMS/doctor/templatePlan/updateTemplate")
    Object updateFollowTemplate(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<String>> continuation);
    /*********************模板 end******************************/




    /*********************关心 start******************************/
    /**
     * 关心患者
     *
     * @return {@link BaseResponse< Boolean >}
     */
    @POST("sxx/fuas/followUpMS/doctor/optionCare/add")
    Object addFollowCare(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Boolean>> continuation);

    /**
     * 删除关心
     *
     * @return {@link BaseResponse< Boolean >}
     */
    @POST("sxx/fuas/followUpMS/doctor/optionCare/delete")
    Object deleteFollowCare(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Boolean>> continuation);

    /**
     *  关心列表 (分页)
     *
     * @return {@link BaseResponse< PageResult< FollowCareListBean > >}
     */
    @POST("sxx/fuas/followUpMS/doctor/optionCare/getList")
    Object listFollowCares(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<PageResult<FollowCareListBean>>> continuation);

    /*********************关心 end******************************/

    /******************发送短信相关*********************************/
    /**
     * 处方发送短信.
     *
     * @param sheetId 处方单Id
     * @param patientPhone 手机号
     * @return {@link BaseResponse< Object >}
     */
    @FormUrlEncoded
    @POST("sxx/pas/prescriptionMs/doctor/prescription/sendSms")
    Object sendPrescriptionSms(
            @Field("sheetId") String sheetId,
            @Field("patientPhone") String patientPhone,
            Continuation<? super BaseResponse<Object>> continuation);


    /**
     * 查询处方单发送短信记录.
     *
     * @param sheetId 处方id
     * @return {@link BaseResponse< List< RecipeSMSLogBean >>}
     */
    @FormUrlEncoded
    @POST("sxx/pas/prescriptionMs/doctor/prescription/smsLog")
    Object listPrescriptionSmsLogs(@Field("sheetId") String sheetId, Continuation<? super BaseResponse<List<RecipeSMSLogBean>>> continuation);


    /**
     * 客户服务URL接口.
     *
     * @return {@link BaseResponse< CustomerServiceUrlBean >}
     */
    @GET("sxx/uas/UserBasicMS/doctor/sysParam/getCustomerServiceUrl")
    Object getCustomerServiceUrl(Continuation<? super BaseResponse<CustomerServiceUrlBean>> continuation);



    /**
     * 根据医保编码获取科室.
     *
     * @return {@link BaseResponse< List< DeptByMedicareBean > >}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/org/getDeptByMedicareCode")
    Object getDeptByMedicareCode(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<List<DeptByMedicareBean>>> continuation);



    /******************常用量相关**********************************/


    /**
     * 获取常用量类别列表.
     *
     * @param param 参数
     */
    @POST("sxx/pas/prescriptionMs/doctor/commonDrugs/typeList")
    Object listCommonDrugTypes(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<List<CommonDrugTypeBean>>> continuation);


    /**
     * 常用量分类编辑.
     * @param param
     * @return {@link BaseResponse}
     */
    @POST("sxx/pas/prescriptionMs/doctor/commonDrugs/typeEdit")
    Object editCommonDrugType(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Integer>> continuation);

    /**
     * 常用量分类删除.
     * @param param
     * @return {@link BaseResponse}
     */
    @POST("sxx/pas/prescriptionMs/doctor/commonDrugs/typeDelete")
    Object deleteCommonDrugType(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 常用量列表.
     * @param param
     * @return {@link BaseResponse<PageResult<CommonDrugsListBean>>}
     */
    @POST("sxx/pas/prescriptionMs/doctor/commonDrugs/list")
    Object listCommonDrugs(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<PageResult<CommonDrugsListBean>>> continuation);

    /**
     * 常用量查询.
     * @param param
     * @return {@link BaseResponse<PageResult<CommonDrugsListBean>>}
     */
    @POST("sxx/pas/prescriptionMs/doctor/commonDrugs/searchShowCY")
    Object searchCommonDrugs(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<PageResult<CommonDrugsListBean>>> continuation);

    /**
     * 常用量判重.
     * @param param
     * @return {@link BaseResponse}
     */
    @POST("sxx/pas/prescriptionMs/doctor/commonDrugs/isRepeat")
    Object checkCommonDrugRepeat(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 常用量调整类别.
     * @param param
     * @return {@link BaseResponse}
     */
    @POST("sxx/pas/prescriptionMs/doctor/commonDrugs/adjustType")
    Object adjustCommonDrugType(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Boolean>> continuation);

    /**
     * 常用量添加.
     *
     * @param param 参数
     * @return {@link BaseResponse< Object >}
     */
    @POST("sxx/pas/prescriptionMs/doctor/commonDrugs/add")
    Object addCommonDrug(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 常用量删除.
     *
     * @param id 参数
     * @return {@link BaseResponse< Object >}
     */
    @FormUrlEncoded
    @POST("sxx/pas/prescriptionMs/doctor/commonDrugs/delete")
    Object deleteCommonDrug(@Field("id") String id, Continuation<? super BaseResponse<Object>> continuation);


    /**
     * 线下支付.
     *
     * @param sheetId 处方id
     * @return {@link BaseResponse< Object >}
     */
    @FormUrlEncoded
    @POST("sxx/pas/prescriptionMs/doctor/prescription/offlinePay")
    Object payPrescriptionOffline(
            @Field("sheetId") String sheetId,
            Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 获取处方小程序码.
     *
     * @param sheetId 处方id
     * @return {@link BaseResponse< MiniProgramQRCodeBean >}
     */
    @FormUrlEncoded
    @POST("sxx/pas/prescriptionMs/prescription/getMiniProgramQRCode")
    Object getMiniProgramQrCode(
            @Field("prescriptionId") String sheetId,
            Continuation<? super BaseResponse<MiniProgramQRCodeBean>> continuation);


    /**
     * 查询是否能进行线下支付.
     *
     * @param sheetId 处方id
     * @return {@link BaseResponse< Object >}
     */
    @FormUrlEncoded
    @POST("sxx/pas/prescriptionMs/doctor/prescription/isOfflinePay")
    Object checkOfflinePay(
            @Field("sheetId") String sheetId,
            Continuation<? super BaseResponse<Object>> continuation);

    /**
     * HIS支付.
     *
     * @param param 参数
     * @return {@link BaseResponse< HisPayBean >}
     */
    @POST("sxx/pas/prescriptionMs/doctor/prescription/hisPay")
    Object payByHis(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<HisPayBean>> continuation);


    /**
     * 处方单取消
     *
     * @param sheetId 处方ID
     * @return {@link BaseResponse<Object>}
     */
    @FormUrlEncoded
    @POST("sxx/pas/prescriptionMs/doctor/prescription/cancelPres")
    Object cancelPrescription(@Field("sheetId") String sheetId, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 医生会话分页.
     *
     * @param param 分页参数
     * @return {@link BaseResponse< PageResult< ConversationListBean > >}
     */
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/aas/aas/message/forDoctor/im/imGroupList")
    Object listDoctorImGroups(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<PageResult<ConversationListBean>>> continuation);

    /**
     * 助手会话分页.
     *
     * @param param 分页参数
     * @return {@link BaseResponse< PageResult<ConversationListBean > >}
     */
    @POST("sxx/aas/aas/message/forAssistant/im/imGroupList")
    Object listAssistantImGroups(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<PageResult<ConversationListBean>>> continuation);

     /**
     * 删除单条IM消息.
     *
     */
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/aas/aas/message/im/delImMsg")
    Object deleteImMessage(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 患者列表.
     *
     * @param param 分页参数
     * @return {@link BaseResponse< PageResult< PatientInfoBean > >}
     */
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/xuas/XuserBasicMS/doctor/patient/list")
    Object listPatients(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<PageResult<PatientInfoBean>>> continuation);

    /**
     * 添加患者.
     *
     * @param param 参数
     * @return {@link BaseResponse< AddPatientBean >}
     */
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/xuas/XuserBasicMS/doctor/patient/add")
    Object addPatient(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<AddPatientBean>> continuation);

    /**
     * 设置患者备注.
     *
     * @param param 参数
     * @return {@link BaseResponse< Object >}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/patient/setRemark")
    Object setPatientRemark(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 获取患者总数.
     *
     * @return {@link BaseResponse<PatientCountBean>}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/patient/getCount")
    Object getPatientCount(Continuation<? super BaseResponse<PatientCountBean>> continuation);


    /**
     * 获取用户分组列表.
     *
     * @param orgId 机构id
     * @return {@link BaseResponse< List<  FollowPatientGroupListBean> >}
     */
    @GET("sxx/xuas/XuserBasicMS/doctor/patientGroup/list")
    Object listPatientGroups(@Query("orgId") String orgId, Continuation<? super BaseResponse<List<FollowPatientGroupListBean>>> continuation);



    /**
     * 获取机构是否开启地址
     * @return {@link BaseResponse< OrgIsAddressBean >}
     */
    @GET("sxx/uas/UserBasicMS/doctor/organization/getOrgIsAddress")
    Object getOrgIsAddress(Continuation<? super BaseResponse< OrgIsAddressBean>> continuation);

    /**
     * 搜索分组患者
     * @param param 分页参数
     * @return {@link BaseResponse< PageResult< PatientInfoBean > >}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/patientGroup/searchGroupPatient")
    Object searchGroupPatients(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<PageResult<PatientInfoBean>>> continuation);


    /**
     * 管理端获取所有的分组.
     * @return {@link BaseResponse<List<  PatientGroupManageBean> >}
     */
    @GET("sxx/xuas/XuserBasicMS/doctor/patientDiyGroup/listForManage")
    Object listPatientGroupsForManage( Continuation<? super BaseResponse<List<PatientGroupManageBean>>> continuation);


    /**
     * 分页获取所有的关注患者.
     * @return {@link BaseResponse<PageResult<  AttentionPatientBean > >}
     */
    @POST("sxx/uas/UserBasicMS/doctor/follow/selectByFollow")
    Object listFollowAttentionPatients(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<PageResult<AttentionPatientBean>>> continuation);


    /**
     * 获取所有的分组.
     * @return {@link BaseResponse<List<  PatientGroupManageBean> >}
     */
    @GET("sxx/xuas/XuserBasicMS/doctor/patientDiyGroup/list")
    Object listAllPatientGroups( Continuation<? super BaseResponse<List<PatientGroupManageBean>>> continuation);


    /**
     * 新增分组
     * @return {@link BaseResponse<PatientGroupManageBean >}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/patientDiyGroup/add")
    Object addPatientGroup( @Body  HashMap<String, Object> param, Continuation<? super BaseResponse<PatientGroupManageBean >> continuation);

    /**
     * 修改分组
     * @return {@link BaseResponse<Object >}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/patientDiyGroup/update")
    Object updatePatientGroup( @Body HashMap<String, Object > param, Continuation<? super BaseResponse< Object >> continuation);

    /**
     * 删除分组
     * @return {@link BaseResponse<Object >}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/patientDiyGroup/delete")
    Object deletePatientGroup( @Body HashMap<String, Object> param, Continuation<? super BaseResponse< Object >> continuation);

    /**
     * 设置患者分组
     * @return {@link BaseResponse<Object >}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/patientDiyGroup/setPatientGroup")
    Object setPatientGroup( @Body HashMap<String, Object > param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 分组列表的患者
     * @return {@link BaseResponse< PageResult< PatientInfoBean  > >}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/patientDiyGroup/listGroupPatient")
    Object listGroupPatients( @Body HashMap<String, Object> param, Continuation<? super BaseResponse< PageResult<PatientInfoBean> >> continuation);


    /**
     * 获取医生所在诊所信息.
     *
     * @param param 参数
     * @return {@link BaseResponse< List<OrgInfoBean > >}
     */
    @POST("sxx/uas/UserBasicMS/doctor/organization/getOrgByDoctorId")
    Object listOrgsByDoctor(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<List<OrgInfoBean>>> continuation);
    
    /**
     * 获取最近的诊所信息.
     *
     * @return {@link BaseResponse< OrgInfoBean>}
     */
    @GET("sxx/xuas/XuserBasicMS/doctor/org/getClosestOrg")
    Object getClosestOrg(@Query("lng") String lng, @Query("lat") String lat,Continuation<? super BaseResponse<OrgInfoBean>> continuation);

    /**
     * 获取分享状态.
     */
    @GET("sxx/xuas/XuserBasicMS/doctor/share/queryShareStatus")
    Object getShareStatus(@Query("orgCode") String orgCode, Continuation<? super BaseResponse<ShareStatusBean>> continuation);

    /**
     *  接诊提示
     */
    @GET("sxx/aas/aas/order/getData")
    Object getHomeState(Continuation<? super BaseResponse<HomeStateBean>>continuation);


    /**
     * 获取his关联信息.
     *
     * @return {@link BaseResponse< IccPerHisInfoBean>}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/icc/getPerHisInfo")
    Object getIccPerHisInfo(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<IccPerHisInfoBean>> continuation);

    /**
     * 接单.
     * @return {@link BaseResponse< ReceiveAskRespBean>}
     */
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/aas/aas/order/receiveAsk")
    Object receiveAsk(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<ReceiveAskRespBean>> continuation);

    /**
     * 患者详情
     *
     * @return {@link BaseResponse<PatientInfo>}
     */
    @Headers("Accept: application/x.php.v1+json")
    @GET("sxx/xuas/XuserBasicMS/doctor/patient/detail")
    Object getPatientDetail(@Query("patientId") String patientId, Continuation<? super BaseResponse<PatientInfo>> continuation);

    /**
     * 查询订单.
     *
     * @return {@link BaseResponse<List<AskOrderListBean>>}
     */
    @GET("sxx/aas/aas/order/list")
    Object listAskOrders(@QueryMap HashMap<String, Object> param, Continuation<? super BaseResponse<List<AskOrderListBean>>> continuation);

    /**
     * 订单详情.
     *
     * @param orderNo 订单编号
     * @return {@link BaseResponse<AskOrderListBean>}
     */
    @GET("sxx/aas/aas/order/detail")
    Object getAskOrderDetail(@Query("orderNo") String orderNo,Continuation<? super BaseResponse<AskOrderListBean>> continuation);

    /**
     * 获取订单汇总详情.
     *
     * @param orderNo 订单编号
     * @return {@link BaseResponse<AssembleDetail>}
     */
    @GET("sxx/aas/aas/order/getAssembleDetail")
    Object getAssembleDetail(@Query("orderNo") String orderNo, Continuation<? super BaseResponse<AssembleDetail>> continuation);





    /*********************************处方单************************************/
    /**
     * 处方单查询.
     * @return {@link BaseResponse<PageResult<HistoryRecipeBean>>}
     */
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/pas/prescriptionMs/doctor/history/prescriptionList")
    Object listPrescriptionHistory(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<PageResult<HistoryRecipeBean>>> continuation);

    /**
     * 患者处方单查询.
     */
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/pas/prescriptionMs/doctor/history/patientPresList")
    Object listPatientPrescriptionHistory(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<PageResult<HistoryRecipeBean>>> continuation);

    /**
     * 获取中药用法
     */
    @Headers({"Accept: application/x.php.v1+json"})
    @FormUrlEncoded
    @POST("sxx/pas/prescriptionMs/prescription/getUsageForZY")
    Object getZyUsage(@Field("dosageForm")String dosageForm, Continuation<? super BaseResponse<DrugUserZYBean>> continuation);

    /**
     * 获取特殊煎法
     */
    @POST("sxx/pas/prescriptionMs/prescription/getSpecialUsage")
    Object getSpecialUsage(Continuation<? super BaseResponse<List<String>>> continuation);

    /**
     * 查询中药
     */
    @FormUrlEncoded
    @Headers({"Accept: application/x.php.v1+json"})
    @POST("sxx/pas/prescriptionMs/prescription/searchMedicineForZY")
    Object searchZyMedicine(@Field("dosageForm")String dosageForm, @Field("keyword")String keyword, Continuation<? super BaseResponse<PageResult<DrugZYBean>>> continuation);

    /**
     * 中药详情
     */
    @FormUrlEncoded
    @Headers({"Accept: application/x.php.v1+json"})
    @POST("sxx/pas/prescriptionMs/prescription/getMedicineDetailForZY")
    Object getZyMedicineDetail(@Field("dosageForm")String dosageForm, @Field("pharmacopoeiaId")long pharmacopoeiaId, @Field("organizationCode")String organizationCode, Continuation<? super BaseResponse<DrugZYBean>> continuation);

    /**
     * 中药库存
     */
    @Headers({"Accept: application/x.php.v1+json"})
    @POST("sxx/pas/prescriptionMs/prescription/searchMedicineWithInventoryForZY")
    Object searchZyMedicineInventory(@Body HashMap<String, Object> param,Continuation<? super BaseResponse<DrugSearchBean<DrugZYBean>>> continuation);

    /**
     * 查询中药检查禁忌
     */
    @POST("sxx/pas/prescriptionMs/prescription/checkForZY")
    @Headers({"Accept: application/x.php.v1+json"})
    Object checkZyPrescription(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<CheckForZYBean>> continuation);

    /**
     * 中药价格计算
     */
    @POST("sxx/pas/prescriptionMs/prescription/calculateZY")
    @Headers({"Accept: application/x.php.v1+json"})
    Object calculateZyPrice(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<RecipePreviewPriceBean>> continuation);

    /**
     * 成药价格计算
     */
    @POST("sxx/pas/prescriptionMs/prescription/calculateCY")
    @Headers({"Accept: application/x.php.v1+json"})
    Object calculateCyPrice(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<RecipePreviewPriceBean>> continuation);

    /**
     * 成药处方检查
     */
    @POST("sxx/pas/prescriptionMs/prescription/checkForCY")
    @Headers({"Accept: application/x.php.v1+json"})
    Object checkCyPrescription(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<CheckForZYBean>> continuation);

    /**
     * 提交中药处方
     */
    @POST("sxx/pas/prescriptionMs/prescription/submitZY")
    @Headers({"Accept: application/x.php.v1+json"})
    Object submitZyPrescription(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<String>> continuation);

    /**
     * 提交成药处方
     */
    @POST("sxx/pas/prescriptionMs/prescription/submitCY")
    @Headers({"Accept: application/x.php.v1+json"})
    Object submitChinesePrescription(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<String>> continuation);

    /**
     * 查询西药
     */
    @Headers({"Accept: application/x.php.v1+json"})
    @FormUrlEncoded
    @POST("sxx/pas/prescriptionMs/prescription/searchMedicineWithInventoryForCY")
    Object searchChineseMedicineInventory(@Field("keyword") String keyword,@Field("organizationCode")String organizationCode, Continuation<? super BaseResponse<DrugSearchBean<DrugXiDetailBean>>> continuation);

    /**
     * 西药详情
     */
    @FormUrlEncoded
    @Headers({"Accept: application/x.php.v1+json"})
    @POST("sxx/pas/prescriptionMs/prescription/getMedicineDetailForCY")
    Object getCyMedicineDetail(@Field("pharmacopoeiaId")String pharmacopoeiaId, @Field("organizationCode")String organizationCode, Continuation<? super BaseResponse<DrugXiDetailBean>> continuation);

    /**
     * 查询是否存在说明书
     */
    @POST("sxx/pas/prescriptionMs/prescription/getIsExistsInstructionsForCY")
    Object checkInstructionsExist(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 获取预览单上面标签
     */
    @POST("sxx/pas/prescriptionMs/prescription/getPrescriptionHeader")
    @Headers({"Accept: application/x.php.v1+json"})
    Object getPrescriptionHeader(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<PreviewPresNoteBean>> continuation);

    /**
     * 搜索临床诊断
     *
     */
    @POST("sxx/pas/prescriptionMs/prescription/searchClinicalDiagnosis")
    @Headers({"Accept: application/x.php.v1+json"})
    Object searchClinicalDiagnosis(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<List<ClinicalDiagnosisBean>>> continuation);

    /**
     * 获取调剂处方详情.
     *
     * @param sheetId 处方id
     * @return {@link BaseResponse< FastRecipeDetailInfoBean > }
     */
    @GET("sxx/pas/prescriptionMs/doctor/prescription/fasDetail")
    @Headers({"Accept: application/x.php.v1+json"})
    Object getFastRecipeDetail(@Query("sheetId") String sheetId,  Continuation<? super BaseResponse<FastRecipeDetailInfoBean>> continuation);

    /**
     * 获取调剂处方列表.
     *
     * @param param 分页参数
     * @return {@link BaseResponse< PageResult<FastRecipeListInfoBean>>}
     */
    @Headers({"Accept: application/x.php.v1+json"})
    @POST("sxx/pas/prescriptionMs/doctor/prescription/fasList")
    Object listFastRecipes(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<PageResult<FastRecipeListInfoBean>>> continuation);

    /**
     * 处方单详情
     */
    @Headers({"Accept: application/x.php.v1+json"})
    @GET("/sxx/pas/prescriptionMs/doctor/prescription/detail")
    Object getPrescriptionDetail(@Query("sheetId") String sheetId, Continuation<? super BaseResponse<PrescriptionDetailBean>> continuation);

    /**
     * 医嘱单
     */
    @POST("sxx/pas/prescriptionMs/doctor/doctorAdvice/adviceDetail")
    Object getDoctorAdviceDetail(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<DoctorAdviceDetailBean>> continuation);

    /**
     * 编辑医嘱单
     */
    @POST("sxx/pas/prescriptionMs/doctor/doctorAdvice/adviceEdit")
    Object editDoctorAdvice(@Body DoctorAdviceDetailBean doctorAdviceDetailBean, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 处方电子病历详情
     */
    @POST("sxx/pas/prescriptionMs/prescription/electronicMedicalRecord/getDetail")
    Object getPrescriptionEmrDetail( @Body HashMap<String, Object> param,Continuation<? super BaseResponse<EmrDetailBean>> continuation);

    /**
     * 获取最后一张处方的病历相关数据
     */
    @POST("sxx/pas/prescriptionMs/doctor/prescription/getLastPresData")
    Object getLastPrescriptionData(@Body HashMap<String, Object> param,Continuation<? super BaseResponse<LastPreDataBean>> continuation);

    /*****************处方支付***********************/
    /**
     * 获取支付短信日志.
     *
     * @param param 订单id
     * @return {@link BaseResponse< List<RecipeSMSLogBean>>}
     */
    @GET("sxx/tras/treatmentMS/doctor/pay/getNotifyPaySmsLog")
    Object getPaySmsLogs(@Query("orderId") String param, Continuation<? super BaseResponse<List<RecipeSMSLogBean>>> continuation);

    /**
     * 查询是否支持线下支付.
     *
     * @param param 订单id
     * @return {@link BaseResponse< Object >}
     */
    @GET("sxx/tras/treatmentMS/doctor/pay/isSupportOfflinePay")
    Object checkOfflinePaySupport(@Query("orderId") String param, Continuation<? super BaseResponse< Object >> continuation);

    /**
     * 发短信接口.
     *
     * @param param 参数
     * @return {@link BaseResponse< Object >}
     */
    @POST("sxx/tras/treatmentMS/doctor/pay/notifyPayBySms")
    Object notifyPayBySms(@Body HashMap<String, Object> param, Continuation<? super BaseResponse< Object >> continuation);





    /************************推荐处方方案**********************************/

    /**
     * 推荐处方列表查询-处方平台
     *
     */
    @Headers({"Accept: application/x.php.v1+json"})
    @POST("sxx/pas/prescriptionMs/myProgramme/classical/listForDoctor")
    Object listClassicalProgrammes(@Body HashMap<String, Object> param,Continuation<? super BaseResponse<PageResult<PlatformDetailBean>>> continuation);

    /**
     * 推荐处方单详情
     */
    @FormUrlEncoded
    @Headers({"Accept: application/x.php.v1+json"})
    @POST("sxx/pas/prescriptionMs/myProgramme/classical/detail")
    Object getClassicalProgrammeDetail( @Field("id") String id,Continuation<? super BaseResponse<PlatformDetailBean>> continuation);


    /**
     * 常用处方单详情
     */
    @FormUrlEncoded
    @Headers({"Accept: application/x.php.v1+json"})
    @POST("sxx/pas/prescriptionMs/doctor/commonProgramme/detail")
    Object getCommonProgrammeDetail( @Field("id") String id,Continuation<? super BaseResponse<CommonRecipeDetailBean>> continuation);
    /**
     * 编辑常用处方
     */
    @Headers({"Accept: application/x.php.v1+json"})
    @POST("sxx/pas/prescriptionMs/doctor/commonProgramme/edit")
    Object editCommonProgramme(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 查询常用方剂列表
     */
    @Headers({"Accept: application/x.php.v1+json"})
    @POST("sxx/pas/prescriptionMs/doctor/commonProgramme/list")
    Object listCommonProgrammes(@Body HashMap<String, Object> param,Continuation<? super BaseResponse<PageResult<CommonRecipeDetailBean>>> continuation);



    /**
     * 调用常用方剂.
     *
     */
    @POST("sxx/pas/prescriptionMs/prescription/invokerProgrammeForZY")
    @Headers({"Accept: application/x.php.v1+json"})
    Object invokeZyProgramme(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<InvokerProgrammeBean>> continuation);



    /**
     * 调用推荐处方平台方剂.
     *
     */
    @POST("sxx/pas/prescriptionMs/prescription/invokePlatformProgrammeForZY")
    @Headers({"Accept: application/x.php.v1+json"})
    Object invokePlatformProgramme(@Body HashMap<String, Object> param,Continuation<? super BaseResponse<InvokePlatformProgrammeBean>> continuation);




    /**
     * 收藏推荐处方方案
     */
    @POST("sxx/pas/prescriptionMs/myProgramme/classical/collect")
    Object collectClassicalProgramme(@Body HashMap<String, Object> param,Continuation<? super BaseResponse<Object>> continuation);


    /**
     *保存推荐处方为常用处方
     */
    @FormUrlEncoded
    @Headers({"Accept: application/x.php.v1+json"})
    @POST("sxx/pas/prescriptionMs/myProgramme/classical/setUpCommonPres")
    Object setUpCommonPrescription(@Field("id")String id,@Field("name")String name,Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 删除常用处方
     *
     */
    @FormUrlEncoded
    @Headers({"Accept: application/x.php.v1+json"})
    @POST("sxx/pas/prescriptionMs/doctor/commonProgramme/delete")
    Object deleteCommonProgramme(@Field("id")String id, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 常用处方置顶
     */
    @Headers({"Accept: application/x.php.v1+json"})
    @POST("sxx/pas/prescriptionMs/doctor/commonProgramme/top")
    Object setCommonProgrammeTop(@Body HashMap<String, Object> param,Continuation<? super BaseResponse<RecipeSetTopBean>> continuation);

    /**
     * 推荐处方置顶
     */
    @Headers({"Accept: application/x.php.v1+json"})
    @POST("sxx/pas/prescriptionMs/myProgramme/classical/top")
    Object setClassicalProgrammeTop(@Body HashMap<String, Object> param,Continuation<? super BaseResponse<RecipeSetTopBean>> continuation);




    /***********************他的客户**************************************/
    /**
     * 获取当前患者的随访信息.
     *
     * @param groupId 房间号
     * @return
     * {@link BaseResponse< FollowListBean >}
     */
    @GET("sxx/aas/aas/follow/up/getOneByGroupId")
    Object getFollowByGroupId(@Query("groupId") String groupId, Continuation<? super BaseResponse<FollowListBean>> continuation);

    /**
     * 他的关注.
     *
     * @param param 参数
     * @return
     * {@link BaseResponse<List<FollowListBean>>}
     */
    @Headers({"Accept: application/x.php.v1+json"})
    @POST("/sxx/aas/aas/follow/up/listByDoctor")
    Object listFollowUpsByDoctor(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<List<FollowListBean>>> continuation);



    /**********************
     * 地址相关 start
     **********************/
    /**
     * 获取用户地址列表
     *
     * @return addressListData
     */
    @POST("sxx/uas/UserBasicMS/doctor/shippingAddressManage/list")
    @Headers({"Accept: application/x.php.v1+json"})
    Object listShippingAddresses(@Body HashMap<String, Object> params, Continuation<? super BaseResponse<List<AddressListBean>>> continuation);


    /**
     * 设置默认地址
     *
     * @return BaseResponse
     */
    @POST("/sxx/uas/UserBasicMS/doctor/shippingAddressManage/setDefault")
    @Headers({"Accept: application/x.php.v1+json"})
    Object setDefaultShippingAddress(@Body HashMap<String, Object> params, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 编辑地址
     *
     * @return BaseResponse
     */
    @POST("/sxx/uas/UserBasicMS/doctor/shippingAddressManage/edit")
    @Headers({"Accept: application/x.php.v1+json"})
    Object editShippingAddress(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);


    /**
     * 添加地址
     *
     * @return BaseResponse
     */
    @POST("sxx/uas/UserBasicMS/doctor/shippingAddressManage/add")
    @Headers({"Accept: application/x.php.v1+json"})
    Object addShippingAddress(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>>continuation);


    /**
     * 删除地址
     *
     * @return BaseResponse
     */
    @POST("/sxx/uas/UserBasicMS/doctor/shippingAddressManage/delete")
    @Headers({"Accept: application/x.php.v1+json"})
    Object deleteShippingAddress(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     *通过处方单获取快递信息
     *
     * @return PrescriptionLogisticsInfoBean
     */
    @POST("/sxx/pas/prescriptionMs/doctor/logistics/getBySheetNo")
    @Headers({"Accept: application/x.php.v1+json"})
    Object getLogisticsBySheetNo(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<PrescriptionLogisticsInfoBean>> continuation);

    /**********************
     * 地址相关 end
     **********************/





    /**
     * 获取Banner列表.
     *
     * @return {@link BaseResponse< List< BannerBean > > }
     */
    @POST("sxx/mdas/MediaDomainMS/doctor/banner/list")
    @Headers({"Accept: application/x.php.v1+json"})
    Object listBanners(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<List<BannerBean>>> continuation);


    /**
     * 推送别名删除.
     *
     * @param alias 别名
     * @return {@link BaseResponse< Object >}
     */
    @GET("sxx/comas/comas/jpush/deleteAlias")
    Object deletePushAlias( @Query("alias") String alias, Continuation<? super BaseResponse< Object >> continuation);


    /**
     * 获取IM用户信息.
     *
     * @param userType 参数
     * @return {@link BaseResponse< ImUserInfoBean >}
     */
    @GET("sxx/aas/aas/account/get")
    Object getImUserInfo(@Query("userType") String userType, Continuation<? super BaseResponse<ImUserInfoBean>> continuation);

    /*******************转诊推荐*******************************/
    /**
     * 添加转诊.
     * @return {@link BaseResponse< AddReferralBean >}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/patient/referral/addReferral")
    Object addReferral(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<AddReferralBean>> continuation);
    /**
     * 获取转诊详情.
     * @return {@link BaseResponse< ReferralInfoBean >}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/patient/referral/getDetail")
    Object getReferralDetail(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<ReferralInfoBean>> continuation);
    /**
     * 转诊信息列表
     * @return {@link BaseResponse< PageResult< ReferralInfoBean > >}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/patient/referral/getPage")
    Object getReferralPage(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<PageResult<ReferralInfoBean>>> continuation);

    /**
     *查询转诊建议列表
     * @return {@link BaseResponse< PageResult< ReferralSuggestionBean > >}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/patient/referral/getSuggestionPage")
    Object getReferralSuggestionPage(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<PageResult<ReferralSuggestionBean>>> continuation);


    /**
     * 获取转诊状态.
     * @return {@link BaseResponse< Integer >}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/patient/referral/getReferralStatus")
    Object getReferralStatus(Continuation<? super BaseResponse<Integer>> continuation);
    /**
     * 获取机构医保配置.
     * @return {@link BaseResponse< OrgMedicareInfoBean >}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/org/getMedicare")
    Object getOrgMedicare(Continuation<? super BaseResponse<OrgMedicareInfoBean>> continuation);


    /************医保相关**************/
    /**
     * 获取医保信息.
     * @return {@link BaseResponse< MhsBasicInfoBean >}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/mhs/queryBasicInfo")
    Object getMhsBasicInfo(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<MhsBasicInfoBean>> continuation);


    /**
     * 获取医保列表.
     * @return {@link BaseResponse< List<MhsListBean>>}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/mhs/list")
    Object listMhs(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<List<MhsListBean>>> continuation);


    /**
     * 获取成药说明书
     * @return {@link BaseResponse<String >}
     */
    @POST("sxx/pas/prescriptionMs/prescription/getInstructionsForCY")
    Object getChineseInstructions( @Body  HashMap<String, Object> param, Continuation<? super BaseResponse<String >> continuation);

    /**
     *根据来源获取处方单
     * @return {@link BaseResponse< List<RegisterPresBean >>}
     */
    @POST("sxx/pas/prescriptionMs/doctor/prescription/getPresBySource")
    Object listPrescriptionsBySource( @Body  HashMap<String, Object> param, Continuation<? super BaseResponse<List<RegisterPresBean> >> continuation);

    /*******挂号**********/

    /**
     * 医生挂号订单查询
     * @param param 参数
     * @return {@link BaseResponse< List< RegisterOrderListBean>>}
     */

    @Headers({"Accept: application/x.php.v2+json"})
    @POST("/sxx/ras/RegisterDomainMS/doctor/register-order/list")
    Object listRegisterOrders(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<List<RegisterOrderListBean>>> continuation);


    /**
     * 挂号订单完成接口
     * @param param 挂号单号
     * @return {@link BaseResponse<Object>}
     */

    @FormUrlEncoded
    @Headers({"Accept: application/x.php.v2+json"})
    @POST("sxx/ras/RegisterDomainMS/doctor/register-order/completed")
    Object completeRegisterOrder(@Field("registerOrderSn") String param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 挂号处方关联接口
     * @param registerOrderSn 挂号单号
     * @param presId 处方单号
     * @return {@link BaseResponse<Object>}
     */

    @FormUrlEncoded
    @Headers({"Accept: application/x.php.v2+json"})
    @POST("sxx/ras/RegisterDomainMS/doctor/pres-register/relation")
    Object bindRegisterPrescription(@Field("registerOrderSn") String registerOrderSn, @Field("presId") String presId,Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 医生就诊完成接口
     * @param registerOrderId 挂号单id
     * @return {@link BaseResponse<Object>}
     */
    @FormUrlEncoded
    @Headers({"Accept: application/x.php.v1+json"})
    @POST("/sxx/ras/RegisterDomainMS/doctor/register-order/treatment")
    Object treatRegisterOrder( @Field("registerOrderId") String registerOrderId, Continuation<? super BaseResponse<Object>> continuation);


    /**
     * 挂号订单详情
     * @param param 挂号单号
     * @return {@link BaseResponse<RegisterDetailBean >}
     */
    @FormUrlEncoded
    @Headers({"Accept: application/x.php.v2+json"})
    @POST("/sxx/ras/RegisterDomainMS/doctor/register-order/detail")
    Object getRegisterOrderDetail(@Field("registerOrderSn") String param, Continuation<? super BaseResponse<RegisterDetailBean >> continuation);

    /*******预约平台**********/
    /**
     * 预约订单列表
     * @return {@link BaseResponse<List<ReserveOrderDetailBean >>}
     */
    @Headers({"Accept: application/x.php.v1+json"})
    @POST("sxx/ras/RegisterDomainMS/doctor/reserve-order/list")
    Object listReserveOrders(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<List<ReserveOrderDetailBean >>> continuation);
    /**
     * 预约订单完成接口
     * @return {@link BaseResponse<Object >}
     */
    @FormUrlEncoded
    @Headers({"Accept: application/x.php.v1+json"})
    @POST("sxx/ras/RegisterDomainMS/doctor/reserve-order/completed")
    Object completeReserveOrder(@Field("reserveOrderSn") String reserveOrderSn, Continuation<? super BaseResponse<Object>> continuation);
    /**
     * 预约订单详情
     * @param param 平台订单编号
     * @return {@link BaseResponse<ReserveOrderDetailBean >}
     */
    @FormUrlEncoded
    @Headers({"Accept: application/x.php.v1+json"})
    @POST("sxx/ras/RegisterDomainMS/doctor/reserve-order/detail")
    Object getReserveOrderDetail(@Field("reserveOrderSn") String param, Continuation<? super BaseResponse<ReserveOrderDetailBean >> continuation);

    /**
     * 就诊完成接口
     * @return {@link BaseResponse<Object>}
     */
    @FormUrlEncoded
    @Headers({"Accept: application/x.php.v1+json"})
    @POST("sxx/ras/RegisterDomainMS/doctor/reserve-order/treatment")
    Object treatReserveOrder(@Field("reserveOrderSn") String param, Continuation<? super BaseResponse<Object>> continuation);
    /**
     * 预约活动列表
     * @param param
     * @return {@link BaseResponse<List<ReserveActivityBean>>}
     */
    @Headers({"Accept: application/x.php.v1+json"})
    @POST("sxx/ras/RegisterDomainMS/doctor/reserve-activity/list")
    Object listReserveActivities(@Body HashMap<String, Object> param, Continuation<? super BaseResponse<List<ReserveActivityBean >>> continuation);
    /**
     * 处方关联预约订单接口
     * @return {@link BaseResponse<Object>}
     */
    @FormUrlEncoded
    @Headers({"Accept: application/x.php.v1+json"})
    @POST("sxx/ras/RegisterDomainMS/doctor/reserve-pres/relation")
    Object bindReservePrescription(@Field("reserveOrderSn") String reserveOrderSn, @Field("presId") String presId,Continuation<? super BaseResponse<Object>> continuation);


    /**
     *平台推广图
     * @return {@link BaseResponse<PlatformBannerInfoBean>}
     */
    @Headers({"Accept: application/x.php.v1+json"})
    @POST("sxx/mdas/MediaDomainMS/doctor/platform-pres/getBannerInfoApp")
    Object getPlatformBannerInfo( Continuation<? super BaseResponse<PlatformBannerInfoBean >>continuation);

    /***************************服务产品***************************************************/

    /**
     *查询服务产品
     */
    @GET("sxx/tras/treatmentMS/doctor/product/searchForApp")
    Object searchServiceProducts(@Query("keyWorld") String keyWorld, @Query("organizationCode") String organizationCode, Continuation<? super BaseResponse<List<ServiceProductBean >>>continuation);

    /**
     *创建服务订单
     */
    @POST("sxx/tras/treatmentMS/doctor/order/createOrder")
    Object createTreatmentOrder(@Body HashMap<String, Object> param,Continuation<? super BaseResponse<Object>>continuation);

    /**
     * 服务订单详情
     */
    @POST("sxx/tras/treatmentMS/doctor/order/getOrderDetail")
    Object getTreatmentOrderDetail(@Body HashMap<String, Object> param,Continuation<? super BaseResponse<TreatmentOrderDetailBean>>continuation);

    /**
     * 电子病历
     */
    @GET("sxx/tras/treatmentMS/doctor/electronicMedicalRecord/getDetail")
    Object getEmrDetail( @Query("orderNo") String param,Continuation<? super BaseResponse<EmrDetailBean>> continuation);


    /**
     * 服务列表
     */
    @POST("sxx/tras/treatmentMS/doctor/order/getOrderList")
    Object listTreatmentOrders(@Body HashMap<String, Object> param,Continuation<? super BaseResponse<PageResult<TreatmentOrderListBean >>>continuation);

    /**
     * 操作核销
     */
    @POST("sxx/tras/treatmentMS/doctor/order/verifyOrderProgress")
    Object verifyOrderProgress(@Body TreatmentOrderVerityParameterBean param,Continuation<? super BaseResponse<Object>> continuation);
    /**
     * 核销详情
     */
    @POST("sxx/tras/treatmentMS/doctor/order/getWriteOffDetail")
    Object getWriteOffDetail( @Body HashMap<String, Object> param,Continuation<? super BaseResponse<TreatmentVerifyRecordDetailBean>> continuation);

    /**
     * 服务订单转线下支付
     */
    @POST("sxx/tras/treatmentMS/doctor/order/transferOrderOfflinePay")
    Object transferOrderOfflinePay( @Body HashMap<String, Object> param,Continuation<? super BaseResponse<Object>>continuation);

    /**
     * 服务小程序码
     */
    @POST("sxx/tras/treatmentMS/doctor/order/getOrderQrcode")
    Object getTreatmentOrderQrCode( @Body HashMap<String, Object> param,Continuation<? super BaseResponse<MiniProgramQRCodeBean>> continuation);

    /**
     * 撤销订单
     */
    @POST("sxx/tras/treatmentMS/doctor/order/revokeOrder")
    Object revokeTreatmentOrder( @Body HashMap<String, Object> param,Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 默认参数调用.
     */
    final class DefaultImpls {
        /**
         * 当 mask 第 0 位被置位时使用默认类型 "androidDoctor" 调用 checkAppVersion.
         */
        public static Object checkAppVersion$default(DoctorApi api, String type, Continuation continuation, int mask, Object marker) {
            // A non-null marker is refused outright, so callers must always pass null here; only a
            // plain call with an omitted argument is served, and any other marker value ends in
            // the exception below rather than a request.
            if (marker != null) {
                // The message names checkCurrentVersion, the last segment of the endpoint path,
                // not the interface method checkAppVersion, so a search for this failure by method
                // name will not find it.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkCurrentVersion");
            }
            // Bit 0 of mask stands for the type argument alone. With mask 1 (or 3, or any odd
            // value), "androidDoctor" replaces whatever type was passed, even a non-null one. With
            // mask 0 (or 2, or any even value), type goes through unchanged, including null, since
            // no null check happens here. Higher bits are never read. The continuation is passed
            // through as given, and the helper returns exactly what checkAppVersion returns.
            return api.checkAppVersion((mask & 1) != 0 ? "androidDoctor" : type, continuation);
        }
    }
}
