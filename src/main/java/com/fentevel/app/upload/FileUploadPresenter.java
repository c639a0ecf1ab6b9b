/*
 * Builds multipart upload requests from local file paths and sends them through the inherited
 * apiServer, reporting the result to the FileView. upload sends one file under the part name
 * "Fils" together with the token as a separate form body. upload2 sends each path as a "Files"
 * part with no token. Both hand the call to addDisposable with an observer that calls onUploadSucc
 * on success or showError with the message on failure.
 */
package com.fentevel.app.upload;

import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUploadPresenter extends BasePresenter<FileView> {
	
	public FileUploadPresenter(FileView baseView) {
		super(baseView);
	}
	
	public void upload(String token, String filePath) {
        File file = new File(filePath);
		RequestBody requestBody = RequestBody.create(MediaType.parse("*/*"), file);
		// The token goes as its own request body, passed beside the file part rather than inside
		// it.
		RequestBody tokenData = RequestBody.create(MediaType.parse("multipart/form-data"), token);
		// 设置请求参数
		MultipartBody.Part datas = MultipartBody.Part.createFormData("Fils", file.getName(), requestBody);
		// 开始上传
		addDisposable(apiServer.upload(tokenData, datas), new BaseObserver(baseView) {
			@Override
			public void onSuccess(Object t) {
				baseView.onUploadSucc();
			}
			
			@Override
			public void onError(String msg) {
				baseView.showError(msg);
			}
		});
	}
	
	public void upload2(List<String> paths) {
		List<MultipartBody.Part> datas = new ArrayList<>();
		// Every path becomes a separate part with the same name "Files", so the server receives
		// them as one repeated field.
		for(String path : paths){
			File file = new File(path);
			RequestBody requestBody = RequestBody.create(MediaType.parse("*/*"), file);
			// 设置请求参数
			datas.add(MultipartBody.Part.createFormData("Files", file.getName(), requestBody));
		}
		// 开始上传
		addDisposable(apiServer.upload2(datas), new BaseObserver(baseView) {
			@Override
			public void onSuccess(Object t) {
				baseView.onUploadSucc();
			}
			
			@Override
			public void onError(String msg) {
				baseView.showError(msg);
			}
		});
	}
}
