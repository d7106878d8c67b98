package com.ixvonix.lib;

import com.norsalix.art.model.UserNum;
import com.norsalix.art.request.ResultData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts the participant count of a UserNumTracker request to its userNum; a failure or an answer
 * without data leaves the value unset.
 */
public final class UserNumCallback implements Callback<ResultData<UserNum>> {
    public final UserNumTracker tracker;

    public UserNumCallback(UserNumTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onResponse(Call<ResultData<UserNum>> call, Response<ResultData<UserNum>> response) {
        ResultData<UserNum> body = response.body();
        if (body != null && body.data != null) {
            tracker.userNum.postValue(body.data.getNum());
        }
    }

    @Override
    public void onFailure(Call<ResultData<UserNum>> call, Throwable t) {
    }
}
