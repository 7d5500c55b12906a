/*
 * Sends AppConfig's version name through the shared ApiClient's version query, and the caller's
 * BaseApiRequest handles the reply.
 */
package app.zalletix.hemao.model.api;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;

import com.sylarix.module.network.BaseApiRequest;

/**
 * Asks the server whether a newer version than this one is out; the reply is an UpdataInfoModel.
 */
public class VersionInfoRequest {

    public void getVersionInfo(Context context, BaseApiRequest request) {
        ApiClient.getInstance().getVersionInfo(AppConfig.getVersionName(), request);
    }
}
