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
import app.main.core.model.PageResult;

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
interface DoctorApi {

    //用户相关接口
    /**
     * 登录.
     *
     * @param loginBean 登录参数
     * @return {@link BaseResponse<LoginInfo>}
     */
    @POST("sxx/uas/UserBasicMS/doctor/login/doLogin")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun doLogin(@Body loginBean: DoLoginBean?): BaseResponse<LoginInfo>

    /**
     * 读取用户信息
     *
     * @return {@link Object}
     */
    @GET("sxx/uas/UserBasicMS/doctor/detailForApp")
    suspend fun getUserDetail(): BaseResponse<UserBean>

    /**
     * 修改基础信息
     */
    @POST("sxx/uas/UserBasicMS/doctor/updateBase")
    suspend fun updateBaseInfo(@Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 退出登录
     */
    @POST("sxx/uas/UserBasicMS/doctor/login/doLogout")
    suspend fun logout(): BaseResponse<Any>

    /**
     * 设置登录密码
     */
    @POST("sxx/uas/UserBasicMS/doctor/password/setLoginPwd")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun setLoginPassword(@Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 检测版本更新
     */
    @GET("sxx/comas/comas/version/checkCurrentVersion")
    suspend fun checkAppVersion(@Query("type") type: String? = "androidDoctor"): BaseResponse<UpdateBean>



    /**
     * 用户设置报告
     */
    @POST("sxx/uas/UserBasicMS/doctor/report/save")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun saveReport(@Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 发送验证码
     */
    @GET("sxx/uas/UserBasicMS/doctor/sms/sendSms")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun sendSms(@QueryMap param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 验证短信验证码是否有效
     */
    @GET("sxx/uas/UserBasicMS/doctor/sms/validateSms")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun validateSmsCode(@QueryMap param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 获取电子签章
     */
    @GET("sxx/uas/UserBasicMS/doctor/getElectronicSignature")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun getElectronicSignature(): BaseResponse<ElectronicSignatureBean>

    /**
     * 获取诊所二维码
     */
    @GET("sxx/uas/UserBasicMS/doctor/getClinicQRCode")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun getClinicQrCode(@Query("organizationCode") organizationCode: String?): BaseResponse<ClinicQRCodeBean>

    /**
     * 设置电子签章
     */
    @POST("sxx/uas/UserBasicMS/doctor/setElectronicSignature")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun setElectronicSignature(@Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 获取HIS详情.
     *
     * @return {@link BaseResponse<HisStatusDetailBean>}
     */
    @GET("sxx/uas/UserBasicMS/doctor/his/detail")
    suspend fun getHisDetail(): BaseResponse<HisStatusDetailBean>

    /**
     * 刷新最后诊所编码.
     *
     * @param orgCode 机构代码
     * @return {@link BaseResponse<Boolean>}
     */
    @GET("sxx/uas/UserBasicMS/doctor/login/updateLastOrg")
    suspend fun updateLastOrg(@Query("orgCode") orgCode: String?): BaseResponse<Boolean>

    /**
     * 获取隐私政策Url.
     *
     * @param code 代码
     * @return {@link BaseResponse<PrivacyPolicyBean>}
     */
    @GET("sxx/mdas/MediaDomainMS/common/privacyPolicy/getUrl")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun getPrivacyPolicyUrl(@Query("code") code: String?): BaseResponse<PrivacyPolicyBean>

    /**
     * 获取用户推广二维码.
     *
     * @param organizationCode 机构代码
     * @return {@link BaseResponse<OrzSelectBean>}
     */
    @GET("sxx/uas/UserBasicMS/doctor/getPromoteQRCode")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun getPromoteQrCode(@Query("organizationCode") organizationCode: String?): BaseResponse<OrzSelectBean>

    /**
     * 获取导入二维码.
     *
     * @param param 参数
     * @return {@link BaseResponse<ImportQRCodeBean>}
     */
    @POST("sxx/uas/UserBasicMS/doctor/getImportQRCode")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun getImportQrCode(@Body param: HashMap<String, Any>): BaseResponse<ImportQRCodeBean>

    /**
     * 获取诊所配置项信息.
     *
     * @return {@link BaseResponse<DoctorOfficeCfgBean>}
     */
    @GET("sxx/uas/UserBasicMS/doctor/officeCfg/getConfigList")
    suspend fun getOfficeConfigList(): BaseResponse<DoctorOfficeCfgBean>

    /**
     * 更新诊所配置项状态.
     *
     * @param cfgBean 配置信息
     * @return
     * {@link BaseResponse<Object>}
     */
    @POST("sxx/uas/UserBasicMS/doctor/officeCfg/updateConfig")
    suspend fun updateOfficeConfig(@Body cfgBean: DoctorOfficeCfgBean?): BaseResponse<Any>

    /**
     * 获取平台医生列表.
     *
     * @param param 参数
     * @return {@link BaseResponse<PageResult<PlatformDoctorInfoBean>>}
     */
    @POST("sxx/uas/UserBasicMS/doctor/getAllPlatformDoctorInfo")
    suspend fun listPlatformDoctors(@Body param: HashMap<String, Any>): BaseResponse<PageResult<PlatformDoctorInfoBean>>

    /**
     * 微信openId是否绑定过.
     *
     * @param param 参数
     * @return {@link BaseResponse<WechatBindStatusBean>}
     */
    @POST("sxx/uas/UserBasicMS/doctor/account/weChat/getBindStatus")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun getWechatBindStatus(@Body param: HashMap<String, Any>): BaseResponse<WechatBindStatusBean>

    /**
     * 微信绑定.
     *
     * @param param 参数
     * @return {@link BaseResponse<WechatBindBean>}
     */
    @POST("sxx/uas/UserBasicMS/doctor/account/weChat/bind")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun bindWechat(@Body param: HashMap<String, Any>): BaseResponse<WechatBindBean>

    /**
     * 解绑微信.
     *
     * @param param 参数
     * @return
     * {@link BaseResponse<Object>}
     */
    @POST("sxx/uas/UserBasicMS/doctor/account/weChat/unbind")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun unbindWechat(@Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 获取助手列表
     *
     * @param param 参数
     * @return {@link BaseResponse}
     */
    @POST("sxx/uas/UserBasicMS/doctor/assistant/list")
    suspend fun listAssistants(@Body param: HashMap<String, Any>): BaseResponse<List<AssistantBean>>

    /**
     * 获取我的助手
     *
     * @return {@link BaseResponse<AssistantBean>}
     */
    @GET("sxx/uas/UserBasicMS/doctor/assistant/getBind")
    suspend fun getAssistantBind(): BaseResponse<AssistantBean>

    /**
     * 解绑助手(我的助手取消绑定)
     *
     * @param assistantId 助手id
     * @return {@link BaseResponse}
     */
    @GET("sxx/uas/UserBasicMS/doctor/assistant/unbind")
    suspend fun unbindAssistant(@Query("assistantId") assistantId: String?): BaseResponse<Any>

    /**
     * 绑定助手
     *
     * @param assistantId 助手id
     * @return {@link BaseResponse}
     */
    @GET("sxx/uas/UserBasicMS/doctor/assistant/bind")
    suspend fun bindAssistant(@Query("assistantId") assistantId: String?): BaseResponse<Any>

    /**
     * 同意绑定助手
     *
     * @param assistantId 助手id
     * @return {@link BaseResponse}
     */
    @GET("sxx/uas/UserBasicMS/doctor/assistant/confirmBind")
    suspend fun confirmAssistantBind(@Query("assistantId") assistantId: String?): BaseResponse<Any>

    /**
     * 拒绝绑定助手
     *
     * @param assistantId 助手id
     * @return {@link BaseResponse}
     */
    @GET("sxx/uas/UserBasicMS/doctor/assistant/refuseBind")
    suspend fun refuseAssistantBind(@Query("assistantId") assistantId: String?): BaseResponse<Any>

    /**
     * 获取我的助手提示绑定接口
     *
     * @return {@link BaseResponse<AssistantNoticeBindBean>}
     */
    @GET("sxx/uas/UserBasicMS/doctor/assistant/noticeBind")
    suspend fun getAssistantNoticeBind(): BaseResponse<AssistantNoticeBindBean>

    //钱包

    /**
     * 设置钱包密码
     */
    @POST("sxx/uas/UserBasicMS/doctor/wallet/setPassword")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun setWalletPassword(@Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 认证
     */
    @POST("sxx/uas/UserBasicMS/doctor/wallet/verifyRealName")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun verifyRealName(@Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 添加银行卡信息
     */
    @POST("sxx/uas/UserBasicMS/doctor/wallet/saveBankInfo")
    suspend fun saveBankInfo(@Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 查询钱包金额信息
     */
    @POST("sxx/fas/FinanceDomainMS/doctor/wallet/cash/info")
    suspend fun getWalletCashInfo(@Body param: HashMap<String, Any>): BaseResponse<WalletCashInfoBean>

    /**
     * 获取钱包账单流水
     */
    @POST("sxx/fas/FinanceDomainMS/doctor/wallet/bill/flow")
    suspend fun listWalletBillFlows(@Body param: HashMap<String, Any>): BaseResponse<PageResult<WalletBillFlowBean>>

    /**
     * 获取提现账户(银行卡信息)列表
     */
    @POST("sxx/uas/UserBasicMS/doctor/wallet/getBankInfoList")
    suspend fun listBankCards(): BaseResponse<List<BankCardInfoBean>>

    /**
     * 钱包提现
     */
    @POST("sxx/uas/UserBasicMS/doctor/wallet/withdraw")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun withdrawWallet(@Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 删除银行卡信息
     */
    @POST("sxx/uas/UserBasicMS/doctor/wallet/deleteBankInfo")
    suspend fun deleteBankInfo(@Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 校对钱包密码
     */
    @POST("sxx/uas/UserBasicMS/doctor/wallet/checkWalletPassword")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun checkWalletPassword(@Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 获取钱包密码设置状态.
     *
     * @return {@link BaseResponse< CheckPasswordSettingResp>}
     */
    @GET("sxx/uas/UserBasicMS/doctor/wallet/checkPasswordSetting")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun checkPasswordSetting(): BaseResponse<CheckPasswordSettingResp>

    /**
     * 获取钱包余额明细.
     *
     * @param param 参数
     * @return {@link BaseResponse<WalletBalanceDetailBean>}
     */
    @POST("sxx/fas/FinanceDomainMS/doctor/wallet/cash/balance/list")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun listWalletBalanceDetails(@Body param: HashMap<String, Any>): BaseResponse<WalletBalanceDetailBean>

    /**
     * 注销账号.
     *
     * @return {@link BaseResponse<Object>}
     */
    @GET("sxx/uas/UserBasicMS/doctor/account/writeOff")
    suspend fun writeOffAccount(): BaseResponse<Any>

    /*****************网络咨询***************************************/
    //医生接入云诊所
    /**
     * 加入群组
     */
    @POST("sxx/aas/aas/cloudGroup/joinGroup")
    suspend fun joinCloudGroup(@Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 申请加入群组
     */
    @POST("sxx/aas/aas/cloudGroup/apply")
    suspend fun applyCloudGroup(@Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 获取群组折叠数量
     */
    @GET("sxx/aas/aas/cloudGroup/getFoldNum")
    suspend fun getGroupFoldNum(): BaseResponse<GroupFoldNumBean>

    /**
     * 同意加入群组
     */
    @GET("sxx/aas/aas/cloudGroup/agree")
    suspend fun agreeCloudGroupInvite(@Query("id") id: Any?): BaseResponse<Any>

    /**
     * 获取普通群成员列表
     */
    @POST("sxx/aas/aas/cloudGroup/user/list")
    suspend fun listGroupUsers(@Body param: HashMap<String, Any>): BaseResponse<PageResult<MemberListBean>>

    /**
     * 获取申请加入群的成员列表
     */
    @POST("sxx/aas/aas/cloudGroup/user/apply/list")
    suspend fun listGroupApplyUsers(@Body param: HashMap<String, Any>): BaseResponse<PageResult<MemberListBean>>

    /**
     * 获取管理者群成员列表
     */
    @POST("sxx/aas/aas/cloudGroup/manage/list")
    suspend fun listGroupManageMembers(@Body param: HashMap<String, Any>): BaseResponse<PageResult<MemberListBean>>

    /**
     * 设置群组管理者
     */
    @POST("sxx/aas/aas/cloudGroup/set/manage")
    suspend fun setGroupManage(@Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 取消管理者
     */
    @POST("sxx/aas/aas/cloudGroup/cancel/manage")
    suspend fun cancelGroupManage(@Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 设置群组审核方式
     */
    @POST("sxx/aas/aas/cloudGroup/set/verifyType")
    suspend fun setGroupVerifyType(@Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 设置群组means
     */
    @POST("sxx/aas/aas/cloudGroup/set/means")
    suspend fun setGroupMeans(@Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 群置顶
     */
    @POST("sxx/aas/aas/cloudGroup/set/top")
    suspend fun setGroupTop(@Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 群组详情
     */
    @GET("sxx/aas/aas/cloudGroup/detail")
    suspend fun getCloudGroupDetail(@Query("groupId") groupId: String?): BaseResponse<GroupDetailBean>

    /**
     * 解散群.
     *
     * @return {@link Object}
     */
    @POST("sxx/aas/aas/cloudGroup/dismiss")
    suspend fun dismissCloudGroup(@Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 群组列表
     */
    @POST("sxx/aas/aas/cloudGroup/list")
    suspend fun listCloudGroups(@Body param: HashMap<String, Any>): BaseResponse<PageResult<ClinicListBean>>

    /**
     * 置顶群列表
     */
    @POST("sxx/aas/aas/cloudGroup/bossTopList")
    suspend fun listBossTopClinics(@Body param: HashMap<String, Any>): BaseResponse<PageResult<ClinicListBean>>

    /**
     * 发送群通知
     */
    @POST("sxx/aas/aas/cloudGroup/jpush")
    suspend fun pushCloudGroupMessage(@Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 退出群组.
     *
     */
    @POST("sxx/aas/aas/cloudGroup/exit")
    suspend fun exitCloudGroup(@Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 创建群
     */
    @POST("sxx/aas/aas/cloudGroup/createGroup")
    suspend fun createCloudGroup(@Body param: HashMap<String, Any>): BaseResponse<String>

    /**
     * 移除群成员
     */
    @POST("sxx/aas/aas/cloudGroup/removeUser")
    suspend fun removeCloudGroupUser(@Body param: HashMap<String, Any>): BaseResponse<Any>

    //设置相关
    /**
     * 用户反馈.
     *
     * @param param 参数
     * @return {@link BaseResponse< Object >}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/feedback/app/add")
    suspend fun addFeedback(@Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 获取用户反馈列表(注意：这个接口为分页类型).
     *
     * @param param 分页参数
     * @return {@link BaseResponse< PageResult<FeedbackDetailBean>>}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/feedback/list")
    suspend fun listFeedbacks(@Body param: HashMap<String, Any>): BaseResponse<PageResult<FeedbackDetailBean>>

    /**
     * 获取用户反馈详情.
     *
     * @param id id
     * @return {@link BaseResponse<FeedbackDetailBean>}
     */
    @GET("sxx/xuas/XuserBasicMS/doctor/feedback/detail")
    suspend fun getFeedbackDetail(@Query("id") id: String?): BaseResponse<FeedbackDetailBean>


    /******************常用短语*********************************/

    /**
     * 获取常用短语标题列表
     */
    @GET("sxx/aas/aas/commonPhrases/title/list")
    suspend fun listCommonPhraseTitles(): BaseResponse<List<CommonPhrasesTitleBean>>

    /**
     * 分页查找常用短语
     */
    @POST("sxx/aas/aas/commonPhrases/content/list")
    suspend fun listCommonPhrases(@Body param: HashMap<String, Any>): BaseResponse<PageResult<CommonPhrasesContentBean>>

    /**
     * 添加常用短语
     */
    @POST("sxx/aas/aas/commonPhrases/content/add")
    suspend fun addCommonPhrase(@Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 修改常用语
     */
    @POST("sxx/aas/aas/commonPhrases/content/update")
    suspend fun updateCommonPhrase(@Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 删除常用语
     */
    @GET("sxx/aas/aas/commonPhrases/content/del")
    suspend fun deleteCommonPhrase(@Query("id") id: String?): BaseResponse<Any>

    //帮助
    /**
     * 帮助中心列表
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/apply/help/app/list")
    suspend fun listHelps(@Body param: HashMap<String, Any>): BaseResponse<PageResult<HelpListBean>>

    /**
     * 帮助中心分类列表
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/apply/help/sort/app/list")
    suspend fun listHelpSorts(@Body param: HashMap<String, Any>): BaseResponse<PageResult<HelpSortListBean>>

    /**
     * 帮助中心详情
     */
    @GET("sxx/xuas/XuserBasicMS/doctor/apply/help/detail")
    suspend fun getHelpDetail(@Query("id") id: Int?): BaseResponse<HelpListBean>


    //随访相关
    /**
     * 检查是否有新的随访.
     *
     * @param param 参数
     * @return {@link BaseResponse<IsNewFollowUpBean>}
     */
    @GET("/sxx/aas/aas/follow/up/isNewFollowUp")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun checkNewFollowUp( @QueryMap param: HashMap<String, Any>): BaseResponse<IsNewFollowUpBean>

    /**
     * 开始随访.
     *
     * @param param 相关参数
     * @return {@link BaseResponse<String>}
     */
    @POST("/sxx/aas/aas/follow/up/start")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun startFollowUp( @Body param: HashMap<String, Any>): BaseResponse<String>




    /**
     * 随访计划列表(注意：这个接口为分页类型).
     *
     * @param param 分页参数
     * @return {@link BaseResponse< PageResult<PlanListBean>>}
     */
    @POST("sxx/fuas/followUpMS/doctor/plan/getPlanList")
    suspend fun listFollowPlans(@Body param: HashMap<String, Any>): BaseResponse<PageResult<PlanListBean>>

    /**
     * 随访计划详情.
     *
     * @param param 参数
     * @return {@link BaseResponse<PlanDetailBean>}
     */
    @POST("sxx/fuas/followUpMS/doctor/plan/getPlanDetail")
    suspend fun getPlanDetail(@Body param: HashMap<String, Any>): BaseResponse<PlanDetailBean>

    /**
     * 随访计划发送.
     *
     * @return {@link BaseResponse}
     */
    @POST("sxx/fuas/followUpMS/doctor/plan/sendPlan")
    suspend fun sendFollowPlan(@Body param: HashMap<String, Any>): BaseResponse<String>

    /******************随访反馈*********************************/
    /**
     * 患者反馈列表(注意：这个接口为分页类型).
     *
     * @return {@link BaseResponse< PageResult<FeedbackListBean>>}
     */
    @POST("sxx/fuas/followUpMS/doctor/plan/getFeedbackList")
    suspend fun listPlanFeedbacks(@Body param: HashMap<String, Any>): BaseResponse<PageResult<FeedbackListBean>>

    /******************病人复查反馈*********************************/

    /**
     * 复查列表(注意：这个接口为分页类型).
     *
     * @return {@link BaseResponse< PageResult<ReviewListBean>>}
     */
    @POST("sxx/fuas/followUpMS/doctor/plan/getReviewList")
    suspend fun listFollowReviews(@Body param: HashMap<String, Any>): BaseResponse<PageResult<ReviewListBean>>

    /******************文章管理*********************************/

    /**
     * 文章列表(注意：这个接口为分页类型).
     *
     * @return {@link BaseResponse< PageResult<ArticleListBean>>}
     */
    @POST("sxx/fuas/followUpMS/doctor/plan/getArticleList")
    suspend fun listFollowArticles(@Body param: HashMap<String, Any>): BaseResponse<PageResult<ArticleListBean>>


    /**
     * 获取文章详情信息.
     *
     * @param param 参数
     * @return {@link BaseResponse<ArticleListBean>}
     */
    @POST("sxx/fuas/followUpMS/doctor/plan/getArticle")
    suspend fun getFollowArticle(@Body param: HashMap<String, Any>): BaseResponse<ArticleListBean>



    /**
     * 获取随访需要的人员分组.
     *
     * @return {@link BaseResponse< FollowGetGroupBean >}
     */
    @GET("/sxx/aas/aas/doctor/follow/get/group")
    suspend fun getFollowGroup(@Query("userId") userId: String?, @Query("patientId") patientId: String?): BaseResponse< FollowGetGroupBean >


    /**
     * 确认是否加入随访列表.
     * @return {@link BaseResponse< String >}
     */
    @POST("sxx/aas/aas/doctor/follow/confirmPhoneNo")
    suspend fun confirmFollowPhone(@Body param: HashMap<String, Any>): BaseResponse< String  >

    /**
     * 关闭随访.
     * @return {@link BaseResponse< Object >}
     */
    @GET("sxx/aas/aas/doctor/follow/finish")
    suspend fun finishFollowGroup(@Query("groupId") groupId: String?): BaseResponse< Any  >



    /*********************模板 start******************************/

    /**
     * 获取模板列表
     *
     * @return {@link BaseResponse< PageResult< FollowTemplateListBean > >}
     */
    @POST("sxx/fuas/followUpMS/doctor/templatePlan/getTemplateList")
    suspend fun listFollowTemplates(@Body param: HashMap<String, Any>): BaseResponse<PageResult<FollowTemplateListBean>>

    /**
     * 获取模板详情
     *
     * @return {@link BaseResponse< FollowupTemplateDetailBean >}
     */
    @POST("sxx/fuas/followUpMS/doctor/templatePlan/getTemplateDetail")
    suspend fun getFollowTemplateDetail(@Body param: HashMap<String, Any>): BaseResponse<FollowupTemplateDetailBean>


    /**
     * 创建模板.
     *
     * @return {@link BaseResponse< Integer >}
     */
    @POST("sxx/fuas/followUpMS/doctor/templatePlan/addTemplate")
    suspend fun addFollowTemplate(@Body param: HashMap<String, Any>): BaseResponse<Int>


    /**
     * 删除模板.
     *
     * @return {@link BaseResponse< String >}
     */
    @POST("sxx/fuas/followUpMS/doctor/templatePlan/deleteTemplate")
    suspend fun deleteFollowTemplate(@Body param: HashMap<String, Any>): BaseResponse<String>

    /**
     * 更新随访模板
     *
     * @return {@link BaseResponse< String >}
     */
    @POST("sxx/fuas/followUpMS/doctor/templatePlan/updateTemplate")
    suspend fun updateFollowTemplate(@Body param: HashMap<String, Any>): BaseResponse<String>
    /*********************模板 end******************************/




    /*********************关心 start******************************/
    /**
     * 关心患者
     *
     * @return {@link BaseResponse< Boolean >}
     */
    @POST("sxx/fuas/followUpMS/doctor/optionCare/add")
    suspend fun addFollowCare(@Body param: HashMap<String, Any>): BaseResponse<Boolean>

    /**
     * 删除关心
     *
     * @return {@link BaseResponse< Boolean >}
     */
    @POST("sxx/fuas/followUpMS/doctor/optionCare/delete")
    suspend fun deleteFollowCare(@Body param: HashMap<String, Any>): BaseResponse<Boolean>

    /**
     *  关心列表 (分页)
     *
     * @return {@link BaseResponse< PageResult< FollowCareListBean > >}
     */
    @POST("sxx/fuas/followUpMS/doctor/optionCare/getList")
    suspend fun listFollowCares(@Body param: HashMap<String, Any>): BaseResponse<PageResult<FollowCareListBean>>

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
    suspend fun sendPrescriptionSms(
            @Field("sheetId") sheetId: String?,
            @Field("patientPhone") patientPhone: String?,
            ): BaseResponse<Any>


    /**
     * 查询处方单发送短信记录.
     *
     * @param sheetId 处方id
     * @return {@link BaseResponse< List< RecipeSMSLogBean >>}
     */
    @FormUrlEncoded
    @POST("sxx/pas/prescriptionMs/doctor/prescription/smsLog")
    suspend fun listPrescriptionSmsLogs(@Field("sheetId") sheetId: String?): BaseResponse<List<RecipeSMSLogBean>>


    /**
     * 客户服务URL接口.
     *
     * @return {@link BaseResponse< CustomerServiceUrlBean >}
     */
    @GET("sxx/uas/UserBasicMS/doctor/sysParam/getCustomerServiceUrl")
    suspend fun getCustomerServiceUrl(): BaseResponse<CustomerServiceUrlBean>



    /**
     * 根据医保编码获取科室.
     *
     * @return {@link BaseResponse< List< DeptByMedicareBean > >}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/org/getDeptByMedicareCode")
    suspend fun getDeptByMedicareCode(@Body param: HashMap<String, Any>): BaseResponse<List<DeptByMedicareBean>>



    /******************常用量相关**********************************/


    /**
     * 获取常用量类别列表.
     *
     * @param param 参数
     */
    @POST("sxx/pas/prescriptionMs/doctor/commonDrugs/typeList")
    suspend fun listCommonDrugTypes(@Body param: HashMap<String, Any>): BaseResponse<List<CommonDrugTypeBean>>


    /**
     * 常用量分类编辑.
     * @param param
     * @return {@link BaseResponse}
     */
    @POST("sxx/pas/prescriptionMs/doctor/commonDrugs/typeEdit")
    suspend fun editCommonDrugType(@Body param: HashMap<String, Any>): BaseResponse<Int>

    /**
     * 常用量分类删除.
     * @param param
     * @return {@link BaseResponse}
     */
    @POST("sxx/pas/prescriptionMs/doctor/commonDrugs/typeDelete")
    suspend fun deleteCommonDrugType(@Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 常用量列表.
     * @param param
     * @return {@link BaseResponse<PageResult<CommonDrugsListBean>>}
     */
    @POST("sxx/pas/prescriptionMs/doctor/commonDrugs/list")
    suspend fun listCommonDrugs(@Body param: HashMap<String, Any>): BaseResponse<PageResult<CommonDrugsListBean>>

    /**
     * 常用量查询.
     * @param param
     * @return {@link BaseResponse<PageResult<CommonDrugsListBean>>}
     */
    @POST("sxx/pas/prescriptionMs/doctor/commonDrugs/searchShowCY")
    suspend fun searchCommonDrugs(@Body param: HashMap<String, Any>): BaseResponse<PageResult<CommonDrugsListBean>>

    /**
     * 常用量判重.
     * @param param
     * @return {@link BaseResponse}
     */
    @POST("sxx/pas/prescriptionMs/doctor/commonDrugs/isRepeat")
    suspend fun checkCommonDrugRepeat(@Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 常用量调整类别.
     * @param param
     * @return {@link BaseResponse}
     */
    @POST("sxx/pas/prescriptionMs/doctor/commonDrugs/adjustType")
    suspend fun adjustCommonDrugType(@Body param: HashMap<String, Any>): BaseResponse<Boolean>

    /**
     * 常用量添加.
     *
     * @param param 参数
     * @return {@link BaseResponse< Object >}
     */
    @POST("sxx/pas/prescriptionMs/doctor/commonDrugs/add")
    suspend fun addCommonDrug(@Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 常用量删除.
     *
     * @param id 参数
     * @return {@link BaseResponse< Object >}
     */
    @FormUrlEncoded
    @POST("sxx/pas/prescriptionMs/doctor/commonDrugs/delete")
    suspend fun deleteCommonDrug(@Field("id") id: String?): BaseResponse<Any>


    /**
     * 线下支付.
     *
     * @param sheetId 处方id
     * @return {@link BaseResponse< Object >}
     */
    @FormUrlEncoded
    @POST("sxx/pas/prescriptionMs/doctor/prescription/offlinePay")
    suspend fun payPrescriptionOffline(
            @Field("sheetId") sheetId: String?,
            ): BaseResponse<Any>

    /**
     * 获取处方小程序码.
     *
     * @param sheetId 处方id
     * @return {@link BaseResponse< MiniProgramQRCodeBean >}
     */
    @FormUrlEncoded
    @POST("sxx/pas/prescriptionMs/prescription/getMiniProgramQRCode")
    suspend fun getMiniProgramQrCode(
            @Field("prescriptionId") sheetId: String?,
            ): BaseResponse<MiniProgramQRCodeBean>


    /**
     * 查询是否能进行线下支付.
     *
     * @param sheetId 处方id
     * @return {@link BaseResponse< Object >}
     */
    @FormUrlEncoded
    @POST("sxx/pas/prescriptionMs/doctor/prescription/isOfflinePay")
    suspend fun checkOfflinePay(
            @Field("sheetId") sheetId: String?,
            ): BaseResponse<Any>

    /**
     * HIS支付.
     *
     * @param param 参数
     * @return {@link BaseResponse< HisPayBean >}
     */
    @POST("sxx/pas/prescriptionMs/doctor/prescription/hisPay")
    suspend fun payByHis(@Body param: HashMap<String, Any>): BaseResponse<HisPayBean>


    /**
     * 处方单取消
     *
     * @param sheetId 处方ID
     * @return {@link BaseResponse<Object>}
     */
    @FormUrlEncoded
    @POST("sxx/pas/prescriptionMs/doctor/prescription/cancelPres")
    suspend fun cancelPrescription(@Field("sheetId") sheetId: String?): BaseResponse<Any>

    /**
     * 医生会话分页.
     *
     * @param param 分页参数
     * @return {@link BaseResponse< PageResult< ConversationListBean > >}
     */
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/aas/aas/message/forDoctor/im/imGroupList")
    suspend fun listDoctorImGroups(@Body param: HashMap<String, Any>): BaseResponse<PageResult<ConversationListBean>>

    /**
     * 助手会话分页.
     *
     * @param param 分页参数
     * @return {@link BaseResponse< PageResult<ConversationListBean > >}
     */
    @POST("sxx/aas/aas/message/forAssistant/im/imGroupList")
    suspend fun listAssistantImGroups(@Body param: HashMap<String, Any>): BaseResponse<PageResult<ConversationListBean>>

     /**
     * 删除单条IM消息.
     *
     */
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/aas/aas/message/im/delImMsg")
    suspend fun deleteImMessage(@Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 患者列表.
     *
     * @param param 分页参数
     * @return {@link BaseResponse< PageResult< PatientInfoBean > >}
     */
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/xuas/XuserBasicMS/doctor/patient/list")
    suspend fun listPatients(@Body param: HashMap<String, Any>): BaseResponse<PageResult<PatientInfoBean>>

    /**
     * 添加患者.
     *
     * @param param 参数
     * @return {@link BaseResponse< AddPatientBean >}
     */
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/xuas/XuserBasicMS/doctor/patient/add")
    suspend fun addPatient(@Body param: HashMap<String, Any>): BaseResponse<AddPatientBean>

    /**
     * 设置患者备注.
     *
     * @param param 参数
     * @return {@link BaseResponse< Object >}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/patient/setRemark")
    suspend fun setPatientRemark(@Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 获取患者总数.
     *
     * @return {@link BaseResponse<PatientCountBean>}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/patient/getCount")
    suspend fun getPatientCount(): BaseResponse<PatientCountBean>


    /**
     * 获取用户分组列表.
     *
     * @param orgId 机构id
     * @return {@link BaseResponse< List<  FollowPatientGroupListBean> >}
     */
    @GET("sxx/xuas/XuserBasicMS/doctor/patientGroup/list")
    suspend fun listPatientGroups(@Query("orgId") orgId: String?): BaseResponse<List<FollowPatientGroupListBean>>



    /**
     * 获取机构是否开启地址
     * @return {@link BaseResponse< OrgIsAddressBean >}
     */
    @GET("sxx/uas/UserBasicMS/doctor/organization/getOrgIsAddress")
    suspend fun getOrgIsAddress(): BaseResponse< OrgIsAddressBean>

    /**
     * 搜索分组患者
     * @param param 分页参数
     * @return {@link BaseResponse< PageResult< PatientInfoBean > >}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/patientGroup/searchGroupPatient")
    suspend fun searchGroupPatients(@Body param: HashMap<String, Any>): BaseResponse<PageResult<PatientInfoBean>>


    /**
     * 管理端获取所有的分组.
     * @return {@link BaseResponse<List<  PatientGroupManageBean> >}
     */
    @GET("sxx/xuas/XuserBasicMS/doctor/patientDiyGroup/listForManage")
    suspend fun listPatientGroupsForManage(): BaseResponse<List<PatientGroupManageBean>>


    /**
     * 分页获取所有的关注患者.
     * @return {@link BaseResponse<PageResult<  AttentionPatientBean > >}
     */
    @POST("sxx/uas/UserBasicMS/doctor/follow/selectByFollow")
    suspend fun listFollowAttentionPatients(@Body param: HashMap<String, Any>): BaseResponse<PageResult<AttentionPatientBean>>


    /**
     * 获取所有的分组.
     * @return {@link BaseResponse<List<  PatientGroupManageBean> >}
     */
    @GET("sxx/xuas/XuserBasicMS/doctor/patientDiyGroup/list")
    suspend fun listAllPatientGroups(): BaseResponse<List<PatientGroupManageBean>>


    /**
     * 新增分组
     * @return {@link BaseResponse<PatientGroupManageBean >}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/patientDiyGroup/add")
    suspend fun addPatientGroup( @Body  param: HashMap<String, Any>): BaseResponse<PatientGroupManageBean >

    /**
     * 修改分组
     * @return {@link BaseResponse<Object >}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/patientDiyGroup/update")
    suspend fun updatePatientGroup( @Body param: HashMap<String, Any >): BaseResponse< Any >

    /**
     * 删除分组
     * @return {@link BaseResponse<Object >}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/patientDiyGroup/delete")
    suspend fun deletePatientGroup( @Body param: HashMap<String, Any>): BaseResponse< Any >

    /**
     * 设置患者分组
     * @return {@link BaseResponse<Object >}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/patientDiyGroup/setPatientGroup")
    suspend fun setPatientGroup( @Body param: HashMap<String, Any >): BaseResponse<Any>

    /**
     * 分组列表的患者
     * @return {@link BaseResponse< PageResult< PatientInfoBean  > >}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/patientDiyGroup/listGroupPatient")
    suspend fun listGroupPatients( @Body param: HashMap<String, Any>): BaseResponse< PageResult<PatientInfoBean> >


    /**
     * 获取医生所在诊所信息.
     *
     * @param param 参数
     * @return {@link BaseResponse< List<OrgInfoBean > >}
     */
    @POST("sxx/uas/UserBasicMS/doctor/organization/getOrgByDoctorId")
    suspend fun listOrgsByDoctor(@Body param: HashMap<String, Any>): BaseResponse<List<OrgInfoBean>>
    
    /**
     * 获取最近的诊所信息.
     *
     * @return {@link BaseResponse< OrgInfoBean>}
     */
    @GET("sxx/xuas/XuserBasicMS/doctor/org/getClosestOrg")
    suspend fun getClosestOrg(@Query("lng") lng: String?, @Query("lat") lat: String?): BaseResponse<OrgInfoBean>

    /**
     * 获取分享状态.
     */
    @GET("sxx/xuas/XuserBasicMS/doctor/share/queryShareStatus")
    suspend fun getShareStatus(@Query("orgCode") orgCode: String?): BaseResponse<ShareStatusBean>

    /**
     *  接诊提示
     */
    @GET("sxx/aas/aas/order/getData")
    suspend fun getHomeState(): BaseResponse<HomeStateBean>


    /**
     * 获取his关联信息.
     *
     * @return {@link BaseResponse< IccPerHisInfoBean>}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/icc/getPerHisInfo")
    suspend fun getIccPerHisInfo(@Body param: HashMap<String, Any>): BaseResponse<IccPerHisInfoBean>

    /**
     * 接单.
     * @return {@link BaseResponse< ReceiveAskRespBean>}
     */
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/aas/aas/order/receiveAsk")
    suspend fun receiveAsk(@Body param: HashMap<String, Any>): BaseResponse<ReceiveAskRespBean>

    /**
     * 患者详情
     *
     * @return {@link BaseResponse<PatientInfo>}
     */
    @Headers("Accept: application/x.php.v1+json")
    @GET("sxx/xuas/XuserBasicMS/doctor/patient/detail")
    suspend fun getPatientDetail(@Query("patientId") patientId: String?): BaseResponse<PatientInfo>

    /**
     * 查询订单.
     *
     * @return {@link BaseResponse<List<AskOrderListBean>>}
     */
    @GET("sxx/aas/aas/order/list")
    suspend fun listAskOrders(@QueryMap param: HashMap<String, Any>): BaseResponse<List<AskOrderListBean>>

    /**
     * 订单详情.
     *
     * @param orderNo 订单编号
     * @return {@link BaseResponse<AskOrderListBean>}
     */
    @GET("sxx/aas/aas/order/detail")
    suspend fun getAskOrderDetail(@Query("orderNo") orderNo: String?): BaseResponse<AskOrderListBean>

    /**
     * 获取订单汇总详情.
     *
     * @param orderNo 订单编号
     * @return {@link BaseResponse<AssembleDetail>}
     */
    @GET("sxx/aas/aas/order/getAssembleDetail")
    suspend fun getAssembleDetail(@Query("orderNo") orderNo: String?): BaseResponse<AssembleDetail>





    /*********************************处方单************************************/
    /**
     * 处方单查询.
     * @return {@link BaseResponse<PageResult<HistoryRecipeBean>>}
     */
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/pas/prescriptionMs/doctor/history/prescriptionList")
    suspend fun listPrescriptionHistory(@Body param: HashMap<String, Any>): BaseResponse<PageResult<HistoryRecipeBean>>

    /**
     * 患者处方单查询.
     */
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/pas/prescriptionMs/doctor/history/patientPresList")
    suspend fun listPatientPrescriptionHistory(@Body param: HashMap<String, Any>): BaseResponse<PageResult<HistoryRecipeBean>>

    /**
     * 获取中药用法
     */
    @Headers("Accept: application/x.php.v1+json")
    @FormUrlEncoded
    @POST("sxx/pas/prescriptionMs/prescription/getUsageForZY")
    suspend fun getZyUsage(@Field("dosageForm")dosageForm: String?): BaseResponse<DrugUserZYBean>

    /**
     * 获取特殊煎法
     */
    @POST("sxx/pas/prescriptionMs/prescription/getSpecialUsage")
    suspend fun getSpecialUsage(): BaseResponse<List<String>>

    /**
     * 查询中药
     */
    @FormUrlEncoded
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/pas/prescriptionMs/prescription/searchMedicineForZY")
    suspend fun searchZyMedicine(@Field("dosageForm")dosageForm: String?, @Field("keyword")keyword: String?): BaseResponse<PageResult<DrugZYBean>>

    /**
     * 中药详情
     */
    @FormUrlEncoded
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/pas/prescriptionMs/prescription/getMedicineDetailForZY")
    suspend fun getZyMedicineDetail(@Field("dosageForm")dosageForm: String?, @Field("pharmacopoeiaId")pharmacopoeiaId: Long?, @Field("organizationCode")organizationCode: String?): BaseResponse<DrugZYBean>

    /**
     * 中药库存
     */
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/pas/prescriptionMs/prescription/searchMedicineWithInventoryForZY")
    suspend fun searchZyMedicineInventory(@Body param: HashMap<String, Any>): BaseResponse<DrugSearchBean<DrugZYBean>>

    /**
     * 查询中药检查禁忌
     */
    @POST("sxx/pas/prescriptionMs/prescription/checkForZY")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun checkZyPrescription(@Body param: HashMap<String, Any>): BaseResponse<CheckForZYBean>

    /**
     * 中药价格计算
     */
    @POST("sxx/pas/prescriptionMs/prescription/calculateZY")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun calculateZyPrice(@Body param: HashMap<String, Any>): BaseResponse<RecipePreviewPriceBean>

    /**
     * 成药价格计算
     */
    @POST("sxx/pas/prescriptionMs/prescription/calculateCY")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun calculateCyPrice(@Body param: HashMap<String, Any>): BaseResponse<RecipePreviewPriceBean>

    /**
     * 成药处方检查
     */
    @POST("sxx/pas/prescriptionMs/prescription/checkForCY")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun checkCyPrescription(@Body param: HashMap<String, Any>): BaseResponse<CheckForZYBean>

    /**
     * 提交中药处方
     */
    @POST("sxx/pas/prescriptionMs/prescription/submitZY")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun submitZyPrescription(@Body param: HashMap<String, Any>): BaseResponse<String>

    /**
     * 提交成药处方
     */
    @POST("sxx/pas/prescriptionMs/prescription/submitCY")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun submitChinesePrescription(@Body param: HashMap<String, Any>): BaseResponse<String>

    /**
     * 查询西药
     */
    @Headers("Accept: application/x.php.v1+json")
    @FormUrlEncoded
    @POST("sxx/pas/prescriptionMs/prescription/searchMedicineWithInventoryForCY")
    suspend fun searchChineseMedicineInventory(@Field("keyword") keyword: String?,@Field("organizationCode")organizationCode: String?): BaseResponse<DrugSearchBean<DrugXiDetailBean>>

    /**
     * 西药详情
     */
    @FormUrlEncoded
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/pas/prescriptionMs/prescription/getMedicineDetailForCY")
    suspend fun getCyMedicineDetail(@Field("pharmacopoeiaId")pharmacopoeiaId: String?, @Field("organizationCode")organizationCode: String?): BaseResponse<DrugXiDetailBean>

    /**
     * 查询是否存在说明书
     */
    @POST("sxx/pas/prescriptionMs/prescription/getIsExistsInstructionsForCY")
    suspend fun checkInstructionsExist(@Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 获取预览单上面标签
     */
    @POST("sxx/pas/prescriptionMs/prescription/getPrescriptionHeader")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun getPrescriptionHeader(@Body param: HashMap<String, Any>): BaseResponse<PreviewPresNoteBean>

    /**
     * 搜索临床诊断
     *
     */
    @POST("sxx/pas/prescriptionMs/prescription/searchClinicalDiagnosis")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun searchClinicalDiagnosis(@Body param: HashMap<String, Any>): BaseResponse<List<ClinicalDiagnosisBean>>

    /**
     * 获取调剂处方详情.
     *
     * @param sheetId 处方id
     * @return {@link BaseResponse< FastRecipeDetailInfoBean > }
     */
    @GET("sxx/pas/prescriptionMs/doctor/prescription/fasDetail")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun getFastRecipeDetail(@Query("sheetId") sheetId: String?): BaseResponse<FastRecipeDetailInfoBean>

    /**
     * 获取调剂处方列表.
     *
     * @param param 分页参数
     * @return {@link BaseResponse< PageResult<FastRecipeListInfoBean>>}
     */
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/pas/prescriptionMs/doctor/prescription/fasList")
    suspend fun listFastRecipes(@Body param: HashMap<String, Any>): BaseResponse<PageResult<FastRecipeListInfoBean>>

    /**
     * 处方单详情
     */
    @Headers("Accept: application/x.php.v1+json")
    @GET("/sxx/pas/prescriptionMs/doctor/prescription/detail")
    suspend fun getPrescriptionDetail(@Query("sheetId") sheetId: String?): BaseResponse<PrescriptionDetailBean>

    /**
     * 医嘱单
     */
    @POST("sxx/pas/prescriptionMs/doctor/doctorAdvice/adviceDetail")
    suspend fun getDoctorAdviceDetail(@Body param: HashMap<String, Any>): BaseResponse<DoctorAdviceDetailBean>

    /**
     * 编辑医嘱单
     */
    @POST("sxx/pas/prescriptionMs/doctor/doctorAdvice/adviceEdit")
    suspend fun editDoctorAdvice(@Body doctorAdviceDetailBean: DoctorAdviceDetailBean?): BaseResponse<Any>

    /**
     * 处方电子病历详情
     */
    @POST("sxx/pas/prescriptionMs/prescription/electronicMedicalRecord/getDetail")
    suspend fun getPrescriptionEmrDetail( @Body param: HashMap<String, Any>): BaseResponse<EmrDetailBean>

    /**
     * 获取最后一张处方的病历相关数据
     */
    @POST("sxx/pas/prescriptionMs/doctor/prescription/getLastPresData")
    suspend fun getLastPrescriptionData(@Body param: HashMap<String, Any>): BaseResponse<LastPreDataBean>

    /*****************处方支付***********************/
    /**
     * 获取支付短信日志.
     *
     * @param param 订单id
     * @return {@link BaseResponse< List<RecipeSMSLogBean>>}
     */
    @GET("sxx/tras/treatmentMS/doctor/pay/getNotifyPaySmsLog")
    suspend fun getPaySmsLogs(@Query("orderId") param: String?): BaseResponse<List<RecipeSMSLogBean>>

    /**
     * 查询是否支持线下支付.
     *
     * @param param 订单id
     * @return {@link BaseResponse< Object >}
     */
    @GET("sxx/tras/treatmentMS/doctor/pay/isSupportOfflinePay")
    suspend fun checkOfflinePaySupport(@Query("orderId") param: String?): BaseResponse< Any >

    /**
     * 发短信接口.
     *
     * @param param 参数
     * @return {@link BaseResponse< Object >}
     */
    @POST("sxx/tras/treatmentMS/doctor/pay/notifyPayBySms")
    suspend fun notifyPayBySms(@Body param: HashMap<String, Any>): BaseResponse< Any >





    /************************推荐处方方案**********************************/

    /**
     * 推荐处方列表查询-处方平台
     *
     */
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/pas/prescriptionMs/myProgramme/classical/listForDoctor")
    suspend fun listClassicalProgrammes(@Body param: HashMap<String, Any>): BaseResponse<PageResult<PlatformDetailBean>>

    /**
     * 推荐处方单详情
     */
    @FormUrlEncoded
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/pas/prescriptionMs/myProgramme/classical/detail")
    suspend fun getClassicalProgrammeDetail( @Field("id") id: String?): BaseResponse<PlatformDetailBean>


    /**
     * 常用处方单详情
     */
    @FormUrlEncoded
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/pas/prescriptionMs/doctor/commonProgramme/detail")
    suspend fun getCommonProgrammeDetail( @Field("id") id: String?): BaseResponse<CommonRecipeDetailBean>
    /**
     * 编辑常用处方
     */
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/pas/prescriptionMs/doctor/commonProgramme/edit")
    suspend fun editCommonProgramme(@Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 查询常用方剂列表
     */
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/pas/prescriptionMs/doctor/commonProgramme/list")
    suspend fun listCommonProgrammes(@Body param: HashMap<String, Any>): BaseResponse<PageResult<CommonRecipeDetailBean>>



    /**
     * 调用常用方剂.
     *
     */
    @POST("sxx/pas/prescriptionMs/prescription/invokerProgrammeForZY")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun invokeZyProgramme(@Body param: HashMap<String, Any>): BaseResponse<InvokerProgrammeBean>



    /**
     * 调用推荐处方平台方剂.
     *
     */
    @POST("sxx/pas/prescriptionMs/prescription/invokePlatformProgrammeForZY")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun invokePlatformProgramme(@Body param: HashMap<String, Any>): BaseResponse<InvokePlatformProgrammeBean>




    /**
     * 收藏推荐处方方案
     */
    @POST("sxx/pas/prescriptionMs/myProgramme/classical/collect")
    suspend fun collectClassicalProgramme(@Body param: HashMap<String, Any>): BaseResponse<Any>


    /**
     *保存推荐处方为常用处方
     */
    @FormUrlEncoded
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/pas/prescriptionMs/myProgramme/classical/setUpCommonPres")
    suspend fun setUpCommonPrescription(@Field("id")id: String?,@Field("name")name: String?): BaseResponse<Any>

    /**
     * 删除常用处方
     *
     */
    @FormUrlEncoded
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/pas/prescriptionMs/doctor/commonProgramme/delete")
    suspend fun deleteCommonProgramme(@Field("id")id: String?): BaseResponse<Any>

    /**
     * 常用处方置顶
     */
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/pas/prescriptionMs/doctor/commonProgramme/top")
    suspend fun setCommonProgrammeTop(@Body param: HashMap<String, Any>): BaseResponse<RecipeSetTopBean>

    /**
     * 推荐处方置顶
     */
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/pas/prescriptionMs/myProgramme/classical/top")
    suspend fun setClassicalProgrammeTop(@Body param: HashMap<String, Any>): BaseResponse<RecipeSetTopBean>




    /***********************他的客户**************************************/
    /**
     * 获取当前患者的随访信息.
     *
     * @param groupId 房间号
     * @return
     * {@link BaseResponse< FollowListBean >}
     */
    @GET("sxx/aas/aas/follow/up/getOneByGroupId")
    suspend fun getFollowByGroupId(@Query("groupId") groupId: String?): BaseResponse<FollowListBean>

    /**
     * 他的关注.
     *
     * @param param 参数
     * @return
     * {@link BaseResponse<List<FollowListBean>>}
     */
    @Headers("Accept: application/x.php.v1+json")
    @POST("/sxx/aas/aas/follow/up/listByDoctor")
    suspend fun listFollowUpsByDoctor(@Body param: HashMap<String, Any>): BaseResponse<List<FollowListBean>>



    /**********************
     * 地址相关 start
     **********************/
    /**
     * 获取用户地址列表
     *
     * @return addressListData
     */
    @POST("sxx/uas/UserBasicMS/doctor/shippingAddressManage/list")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun listShippingAddresses(@Body params: HashMap<String, Any>): BaseResponse<List<AddressListBean>>


    /**
     * 设置默认地址
     *
     * @return BaseResponse
     */
    @POST("/sxx/uas/UserBasicMS/doctor/shippingAddressManage/setDefault")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun setDefaultShippingAddress(@Body params: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 编辑地址
     *
     * @return BaseResponse
     */
    @POST("/sxx/uas/UserBasicMS/doctor/shippingAddressManage/edit")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun editShippingAddress(@Body param: HashMap<String, Any>): BaseResponse<Any>


    /**
     * 添加地址
     *
     * @return BaseResponse
     */
    @POST("sxx/uas/UserBasicMS/doctor/shippingAddressManage/add")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun addShippingAddress(@Body param: HashMap<String, Any>): BaseResponse<Any>


    /**
     * 删除地址
     *
     * @return BaseResponse
     */
    @POST("/sxx/uas/UserBasicMS/doctor/shippingAddressManage/delete")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun deleteShippingAddress(@Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     *通过处方单获取快递信息
     *
     * @return PrescriptionLogisticsInfoBean
     */
    @POST("/sxx/pas/prescriptionMs/doctor/logistics/getBySheetNo")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun getLogisticsBySheetNo(@Body param: HashMap<String, Any>): BaseResponse<PrescriptionLogisticsInfoBean>

    /**********************
     * 地址相关 end
     **********************/





    /**
     * 获取Banner列表.
     *
     * @return {@link BaseResponse< List< BannerBean > > }
     */
    @POST("sxx/mdas/MediaDomainMS/doctor/banner/list")
    @Headers("Accept: application/x.php.v1+json")
    suspend fun listBanners(@Body param: HashMap<String, Any>): BaseResponse<List<BannerBean>>


    /**
     * 推送别名删除.
     *
     * @param alias 别名
     * @return {@link BaseResponse< Object >}
     */
    @GET("sxx/comas/comas/jpush/deleteAlias")
    suspend fun deletePushAlias( @Query("alias") alias: String?): BaseResponse< Any >


    /**
     * 获取IM用户信息.
     *
     * @param userType 参数
     * @return {@link BaseResponse< ImUserInfoBean >}
     */
    @GET("sxx/aas/aas/account/get")
    suspend fun getImUserInfo(@Query("userType") userType: String?): BaseResponse<ImUserInfoBean>

    /*******************转诊推荐*******************************/
    /**
     * 添加转诊.
     * @return {@link BaseResponse< AddReferralBean >}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/patient/referral/addReferral")
    suspend fun addReferral(@Body param: HashMap<String, Any>): BaseResponse<AddReferralBean>
    /**
     * 获取转诊详情.
     * @return {@link BaseResponse< ReferralInfoBean >}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/patient/referral/getDetail")
    suspend fun getReferralDetail(@Body param: HashMap<String, Any>): BaseResponse<ReferralInfoBean>
    /**
     * 转诊信息列表
     * @return {@link BaseResponse< PageResult< ReferralInfoBean > >}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/patient/referral/getPage")
    suspend fun getReferralPage(@Body param: HashMap<String, Any>): BaseResponse<PageResult<ReferralInfoBean>>

    /**
     *查询转诊建议列表
     * @return {@link BaseResponse< PageResult< ReferralSuggestionBean > >}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/patient/referral/getSuggestionPage")
    suspend fun getReferralSuggestionPage(@Body param: HashMap<String, Any>): BaseResponse<PageResult<ReferralSuggestionBean>>


    /**
     * 获取转诊状态.
     * @return {@link BaseResponse< Integer >}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/patient/referral/getReferralStatus")
    suspend fun getReferralStatus(): BaseResponse<Int>
    /**
     * 获取机构医保配置.
     * @return {@link BaseResponse< OrgMedicareInfoBean >}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/org/getMedicare")
    suspend fun getOrgMedicare(): BaseResponse<OrgMedicareInfoBean>


    /************医保相关**************/
    /**
     * 获取医保信息.
     * @return {@link BaseResponse< MhsBasicInfoBean >}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/mhs/queryBasicInfo")
    suspend fun getMhsBasicInfo(@Body param: HashMap<String, Any>): BaseResponse<MhsBasicInfoBean>


    /**
     * 获取医保列表.
     * @return {@link BaseResponse< List<MhsListBean>>}
     */
    @POST("sxx/xuas/XuserBasicMS/doctor/mhs/list")
    suspend fun listMhs(@Body param: HashMap<String, Any>): BaseResponse<List<MhsListBean>>


    /**
     * 获取成药说明书
     * @return {@link BaseResponse<String >}
     */
    @POST("sxx/pas/prescriptionMs/prescription/getInstructionsForCY")
    suspend fun getChineseInstructions( @Body  param: HashMap<String, Any>): BaseResponse<String >

    /**
     *根据来源获取处方单
     * @return {@link BaseResponse< List<RegisterPresBean >>}
     */
    @POST("sxx/pas/prescriptionMs/doctor/prescription/getPresBySource")
    suspend fun listPrescriptionsBySource( @Body  param: HashMap<String, Any>): BaseResponse<List<RegisterPresBean> >

    /*******挂号**********/

    /**
     * 医生挂号订单查询
     * @param param 参数
     * @return {@link BaseResponse< List< RegisterOrderListBean>>}
     */

    @Headers("Accept: application/x.php.v2+json")
    @POST("/sxx/ras/RegisterDomainMS/doctor/register-order/list")
    suspend fun listRegisterOrders(@Body param: HashMap<String, Any>): BaseResponse<List<RegisterOrderListBean>>


    /**
     * 挂号订单完成接口
     * @param param 挂号单号
     * @return {@link BaseResponse<Object>}
     */

    @FormUrlEncoded
    @Headers("Accept: application/x.php.v2+json")
    @POST("sxx/ras/RegisterDomainMS/doctor/register-order/completed")
    suspend fun completeRegisterOrder(@Field("registerOrderSn") param: String?): BaseResponse<Any>

    /**
     * 挂号处方关联接口
     * @param registerOrderSn 挂号单号
     * @param presId 处方单号
     * @return {@link BaseResponse<Object>}
     */

    @FormUrlEncoded
    @Headers("Accept: application/x.php.v2+json")
    @POST("sxx/ras/RegisterDomainMS/doctor/pres-register/relation")
    suspend fun bindRegisterPrescription(@Field("registerOrderSn") registerOrderSn: String?, @Field("presId") presId: String?): BaseResponse<Any>

    /**
     * 医生就诊完成接口
     * @param registerOrderId 挂号单id
     * @return {@link BaseResponse<Object>}
     */
    @FormUrlEncoded
    @Headers("Accept: application/x.php.v1+json")
    @POST("/sxx/ras/RegisterDomainMS/doctor/register-order/treatment")
    suspend fun treatRegisterOrder( @Field("registerOrderId") registerOrderId: String?): BaseResponse<Any>


    /**
     * 挂号订单详情
     * @param param 挂号单号
     * @return {@link BaseResponse<RegisterDetailBean >}
     */
    @FormUrlEncoded
    @Headers("Accept: application/x.php.v2+json")
    @POST("/sxx/ras/RegisterDomainMS/doctor/register-order/detail")
    suspend fun getRegisterOrderDetail(@Field("registerOrderSn") param: String?): BaseResponse<RegisterDetailBean >

    /*******预约平台**********/
    /**
     * 预约订单列表
     * @return {@link BaseResponse<List<ReserveOrderDetailBean >>}
     */
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/ras/RegisterDomainMS/doctor/reserve-order/list")
    suspend fun listReserveOrders(@Body param: HashMap<String, Any>): BaseResponse<List<ReserveOrderDetailBean >>
    /**
     * 预约订单完成接口
     * @return {@link BaseResponse<Object >}
     */
    @FormUrlEncoded
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/ras/RegisterDomainMS/doctor/reserve-order/completed")
    suspend fun completeReserveOrder(@Field("reserveOrderSn") reserveOrderSn: String?): BaseResponse<Any>
    /**
     * 预约订单详情
     * @param param 平台订单编号
     * @return {@link BaseResponse<ReserveOrderDetailBean >}
     */
    @FormUrlEncoded
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/ras/RegisterDomainMS/doctor/reserve-order/detail")
    suspend fun getReserveOrderDetail(@Field("reserveOrderSn") param: String?): BaseResponse<ReserveOrderDetailBean >

    /**
     * 就诊完成接口
     * @return {@link BaseResponse<Object>}
     */
    @FormUrlEncoded
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/ras/RegisterDomainMS/doctor/reserve-order/treatment")
    suspend fun treatReserveOrder(@Field("reserveOrderSn") param: String?): BaseResponse<Any>
    /**
     * 预约活动列表
     * @param param
     * @return {@link BaseResponse<List<ReserveActivityBean>>}
     */
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/ras/RegisterDomainMS/doctor/reserve-activity/list")
    suspend fun listReserveActivities(@Body param: HashMap<String, Any>): BaseResponse<List<ReserveActivityBean >>
    /**
     * 处方关联预约订单接口
     * @return {@link BaseResponse<Object>}
     */
    @FormUrlEncoded
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/ras/RegisterDomainMS/doctor/reserve-pres/relation")
    suspend fun bindReservePrescription(@Field("reserveOrderSn") reserveOrderSn: String?, @Field("presId") presId: String?): BaseResponse<Any>


    /**
     *平台推广图
     * @return {@link BaseResponse<PlatformBannerInfoBean>}
     */
    @Headers("Accept: application/x.php.v1+json")
    @POST("sxx/mdas/MediaDomainMS/doctor/platform-pres/getBannerInfoApp")
    suspend fun getPlatformBannerInfo(): BaseResponse<PlatformBannerInfoBean >

    /***************************服务产品***************************************************/

    /**
     *查询服务产品
     */
    @GET("sxx/tras/treatmentMS/doctor/product/searchForApp")
    suspend fun searchServiceProducts(@Query("keyWorld") keyWorld: String?, @Query("organizationCode") organizationCode: String?): BaseResponse<List<ServiceProductBean >>

    /**
     *创建服务订单
     */
    @POST("sxx/tras/treatmentMS/doctor/order/createOrder")
    suspend fun createTreatmentOrder(@Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 服务订单详情
     */
    @POST("sxx/tras/treatmentMS/doctor/order/getOrderDetail")
    suspend fun getTreatmentOrderDetail(@Body param: HashMap<String, Any>): BaseResponse<TreatmentOrderDetailBean>

    /**
     * 电子病历
     */
    @GET("sxx/tras/treatmentMS/doctor/electronicMedicalRecord/getDetail")
    suspend fun getEmrDetail( @Query("orderNo") param: String?): BaseResponse<EmrDetailBean>


    /**
     * 服务列表
     */
    @POST("sxx/tras/treatmentMS/doctor/order/getOrderList")
    suspend fun listTreatmentOrders(@Body param: HashMap<String, Any>): BaseResponse<PageResult<TreatmentOrderListBean >>

    /**
     * 操作核销
     */
    @POST("sxx/tras/treatmentMS/doctor/order/verifyOrderProgress")
    suspend fun verifyOrderProgress(@Body param: TreatmentOrderVerityParameterBean?): BaseResponse<Any>
    /**
     * 核销详情
     */
    @POST("sxx/tras/treatmentMS/doctor/order/getWriteOffDetail")
    suspend fun getWriteOffDetail( @Body param: HashMap<String, Any>): BaseResponse<TreatmentVerifyRecordDetailBean>

    /**
     * 服务订单转线下支付
     */
    @POST("sxx/tras/treatmentMS/doctor/order/transferOrderOfflinePay")
    suspend fun transferOrderOfflinePay( @Body param: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 服务小程序码
     */
    @POST("sxx/tras/treatmentMS/doctor/order/getOrderQrcode")
    suspend fun getTreatmentOrderQrCode( @Body param: HashMap<String, Any>): BaseResponse<MiniProgramQRCodeBean>

    /**
     * 撤销订单
     */
    @POST("sxx/tras/treatmentMS/doctor/order/revokeOrder")
    suspend fun revokeTreatmentOrder( @Body param: HashMap<String, Any>): BaseResponse<Any>

}
