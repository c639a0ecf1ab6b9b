/*
 * A base ViewModel that gives each subclass a MutableLiveData holder for a result of type T and an
 * ApiServer taken from the LiveApiRetrofit singleton.
 */
package com.fentevel.app.livedata.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fentevel.app.api.ApiServer;

public class BaseViewModel<T> extends ViewModel {

    public static final int ERRORCODE = 10000;

    public MutableLiveData<T> modelList= new MutableLiveData<>();

    /**
     * The initializer runs on every construction, so each view model instance asks the singleton
     * for its service.
     */
    protected ApiServer apiServer = LiveApiRetrofit.getInstance().getApiService();

}
