/*
 * Publishes a purchase request and then its images. customerSaveAgent sends custId and the model's
 * annotated fields, and shows a loading dialog. On success it starts one customerUploadFile post
 * per bitmap, tagged with the id the server returned. Uploads are fired one after another without
 * waiting, and their results are not reported. The dialog is hidden and the success toast shown as
 * soon as they have been started.
 */
package net.renvavio.app.view.agent.service;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

import net.renvavio.app.ToastHelper;
import net.renvavio.app.dialog.LoadingDialog;
import net.renvavio.app.network.HttpHelper;
import net.renvavio.app.network.JsonResponseHandler;
import net.renvavio.app.view.agent.model.AgentModel;
import net.renvavio.app.view.agent.other.CustomRequestParams;

import org.json.JSONObject;

public class AgentService {

    private Context mContext;
    /**
     * Created once per service and reused by every call, so overlapping saves share one dialog.
     */
    private LoadingDialog mLoadingDialog;

    public AgentService(Context context) {
        this.mContext = context;
        this.mLoadingDialog = new LoadingDialog(mContext);
    }

    public void customerSaveAgent(AgentModel agent,final List<Bitmap> bitmaps){
        CustomRequestParams params = new CustomRequestParams();
        params.put("custId", "100000000011093");
        // Copies the annotated fields of the model into the request through CustomRequestParams.
        params.putAllIdAnno(agent);
        mLoadingDialog.show();
        HttpHelper.asyncPost(getUrl("customerSaveAgent.do"), params, new JsonResponseHandler() {
            @Override
            protected void onSuccess(String msg, String agentId) throws Exception {
                if (bitmaps != null && bitmaps.size() != 0) {
                    for (Bitmap bitmap:bitmaps) {
                        customerUploadFile(agentId,"100000000011093",bitmap);
                    }
                }
                mLoadingDialog.hide();
                ToastHelper.showToast("需求发布成功!");
            }
            @Override
            protected void onFailure(String code,String msg, Throwable throwable) {
                mLoadingDialog.hide();
                ToastHelper.showToast("需求发布失败!");
                // Hides the dialog and shows the toast first, then lets the base handler run its
                // own failure handling.
                super.onFailure(code, msg, throwable);
            }
        });
    }

    private void customerUploadFile(final String agentId , String custId, final Bitmap bitmap){
        CustomRequestParams params = new CustomRequestParams();
        params.put("custId", "100000000011093");
        params.put("agentId", agentId);
        // Sends the image under the form key "file", together with custId and agentId.
        params.putBitmap("file",bitmap);
        HttpHelper.asyncPost(getUrl("customerUploadFile.do"), params, new JsonResponseHandler() {
            @Override
            protected void onSuccess(String msg, JSONObject response) throws Exception {
            }
        });
    }

    /**
     * Builds each endpoint by appending the method name to a fixed base path, for example
     * "customerSaveAgent.do".
     */
    public String getUrl(String method){
        return "https://www.shoe-vendor.example/webapi/agent/"+method;
    }
}
