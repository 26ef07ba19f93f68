/*
 * Adapts Retrofit callbacks for BaseResponse bodies. onResponse sorts each reply into success or
 * failure, and onFailure reports the error and routes it through handleError. Subclasses receive
 * results through onSuccess, which is called with null on any failure. A destroyed flag makes both
 * callbacks return silently; it is set when the lifecycle is already destroyed or later reaches
 * ON_DESTROY. Subclasses may override handleCustomError to take errors before the default toasts.
 */
package app.network;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.bridavo.doctor.base.BaseResponse;
import com.bridavo.doctor.http.ApiException;
import com.bridavo.doctor.ui.main.AppUpdateActivity;

import com.blankj.utilcode.util.ActivityUtils;

import app.client.core.AppConfig;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 自定义Response回调,适配lifecycle销毁后取消请求回调
 */
public abstract class ResponseCallback<T> implements Callback<BaseResponse<T>> {

    /**
     * Checked at the top of both callbacks, and nothing in this class resets it once it is true.
     */
    public boolean destroyed;

    /**
     * With a null lifecycle, no observer is registered and destroyed stays false, so callbacks
     * always run. An already destroyed lifecycle sets the flag at once instead of adding an
     * observer.
     */
    public ResponseCallback(Lifecycle lifecycle) {
        if (lifecycle == null) {
            return;
        }
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            destroyed = true;
            return;
        }

        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            onLifecycleChanged(source, event);
        });
    }

    @Override
    public void onResponse(Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {
        if (destroyed) {
            return;
        }
        // A non-2xx reply becomes a failure with a message built from the code and reason phrase,
        // such as HTTP 500 Internal Server Error.
        if (!response.isSuccessful()) {
            onFailure(call, new Throwable(String.format("HTTP %s %s", response.code(), response.message())));
            return;
        }
        BaseResponse<T> baseResponse = response.body();
        // A 2xx reply with no body is also turned into a failure. So is one whose BaseResponse
        // reports no success, carrying the server's code, message, data and update info in an
        // ApiException for handleError.
        if (baseResponse == null) {
            onFailure(call, new Throwable("返回数据格式有误"));
        } else if (!baseResponse.isSuccess()) {
            onFailure(call, new ApiException(baseResponse.getErrorCode(), baseResponse.getErrorMsg(), baseResponse.getData(),baseResponse.getUpdate()));
        } else {
            onSuccess(baseResponse);
        }
    }

    @Override
    public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
        if (destroyed) {
            return;
        }
        // Each failure is first reported to Bugly. The subclass then gets onSuccess(null), and
        // after that the error is logged and handled.
        CrashReport.postCatchedException(t);
        //失败时以null回调
        onSuccess(null);

        com.blankj.utilcode.util.LogUtils.a("请求失败", t.getMessage());
        handleError(t);
    }

    /**
     * Status 1005 or the message TOKEN过期 logs the user out, and 1001 does too with a different
     * text. 93851 opens the update screen over the top activity. Every other error goes to
     * handleCustomError first, and the default toast shows only when it returns false.
     */
    public final void handleError(Throwable t) {

        if (t instanceof ApiException) {
            ApiException he = (ApiException) t;
            if (he.status == 1005 || "TOKEN过期".equals(he.msg)) {
                AppConfig.logout("登录已失效，请重新登录");
            } else if (he.status == 1001) {
                AppConfig.logout("您的账号已在其他设备登录");
            } else if(he.status == 93851){
                com.blankj.utilcode.util.LogUtils.a("MUST_UPDATE",he.data);
                AppUpdateActivity.start(ActivityUtils.getTopActivity(),he.updateBean,false);
            } else {
                if (!handleCustomError(t)) {
                    ToastUtils.showShort(he.msg);
                }
            }
        } else {
            if (!handleCustomError(t)) {
                // IOException messages timeout and NetworkBroken get their own text. Any other
                // message, or null, gets a generic retry prompt. Errors that are not IOException
                // show their localized message.
                if (t instanceof IOException) {
                    String exMsg = t.getMessage();
                    if(exMsg != null){
                        switch (exMsg) {
                            case "timeout":
                                ToastUtils.showShort("网络请求超时,请稍后重试");
                                break;
                            case "NetworkBroken":
                                ToastUtils.showShort("网络已断开,请检查网络设置");
                                break;
                            default:
                                ToastUtils.showShort("加载失败,请重试");
                                break;
                        }
                    } else {
                        ToastUtils.showShort("加载失败,请重试");
                    }
                } else {
                    ToastUtils.showShort(t.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Returns false by default, so every error falls through to the built-in handling. An override
     * returns true to suppress it.
     */
    public boolean handleCustomError(Throwable t) {
        return false;
    }

    private void onLifecycleChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroyed = true;
        }
    }

    public abstract void onSuccess(BaseResponse<T> response);
}
