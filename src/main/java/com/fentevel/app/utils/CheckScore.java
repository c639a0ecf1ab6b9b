/*
 * Gates an action behind a server-side points check. isContinue asks the server and then either
 * lets the flow continue through the listener or shows a dialog offering to spend points.
 * Confirming the dialog calls the deduct endpoint and reports onContinue on success, or onStop
 * with the server's message on failure. Cancelling calls onStop. One static instance holds the
 * listener, dialog and presenter for all callers, so the listener must be set before a response
 * arrives.
 */
package com.fentevel.app.utils;

import android.content.Context;

import com.fentevel.app.api.ApiRetrofit;
import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.ScoreCheckResponse;
import com.fentevel.app.bean.SimpleResponseResult;
import com.fentevel.app.component.dialog.ScoreUseDialog;

import io.reactivex.Observable;

public class CheckScore {
	
	private static CheckScore checkScore = new CheckScore();
	/**
	 * Created on first check with a null view; useScore replaces it with a new instance.
	 */
	private static BasePresenter basePresenter;
	private CheckScoreContinueListener checkScoreContinueListener;
	
	private CheckScore() {
	}
	
	public static CheckScore getInstance() {
		return checkScore;
	}
	
	private ScoreUseDialog scoreUseDialog;
	private Context scoreUseContext;
	
	/**
	 * Returns the singleton so the caller can chain setCheckScoreContinueListener.
	 */
	public CheckScore isContinue(final Context context, String user_token, int apiKind, final int score) {
		Observable<ScoreCheckResponse> scoreCheckResponseObservable = ApiRetrofit.getInstance().getApiService().checkScore(user_token, apiKind, score);
		if (basePresenter == null)
			basePresenter = new BasePresenter(null);
		basePresenter.addDisposable(scoreCheckResponseObservable, new BaseObserver<ScoreCheckResponse>(null) {
			@Override
			public void onSuccess(ScoreCheckResponse t) {
				// Only a passing status with is_score true and a nonzero score shows the dialog.
				// For example, status true, is_score true and score 0 continues at once. A failed
				// status or an error also continues, so a failed check never blocks the action.
				if (t.isStatus()) {// 接口通过
					if (t.getData().isIs_score()) {// 是否需要积分验证
						if (t.getData().getScore() != 0)// 花费积分 不为零
							showScoreNotice(context, t.getData().getScore());
						else
							checkScoreContinueListener.onContinue();// 积分为零，直接通过
					} else {
						checkScoreContinueListener.onContinue();// 不验证积分，直接通过
					}
				} else {
					checkScoreContinueListener.onContinue();// 接口未通过，直接通过
				}
			}
			
			@Override
			public void onError(String msg) {
				checkScoreContinueListener.onContinue();// 接口未通过，直接通过
			}
		});
		
		return checkScore;
	}
	
	private void showScoreNotice(final Context context, final int score) {
		// A dialog is tied to its Context, so a new one is built on first use or when the context
		// changes. For the same context, the existing dialog is reused with the new score.
		if (scoreUseDialog == null || scoreUseContext != context) {
			scoreUseDialog = new ScoreUseDialog(context, score);
			scoreUseContext = context;
		} else
			scoreUseDialog.setScore(score);
		scoreUseDialog.show();
		// The callbacks are set after show on every call, replacing the previous ones.
		scoreUseDialog.setCheckScoreContinueListener(new ScoreUseDialog.OnClickListener() {
			@Override
			public void onCancel() {
				// Dropping both references makes the next check build a fresh dialog.
				scoreUseDialog = null;
				scoreUseContext = null;
				checkScoreContinueListener.onStop("");// 关闭了 停止流程
			}
			
			@Override
			public void onSure() {
				scoreUseDialog = null;
				scoreUseContext = null;
				// The token is read again from UserUtils here, not taken from the one passed to
				// isContinue.
				useScore(UserUtils.getToken(context), score);// 使用积分
			}
		});
	}
	
	private void useScore(String user_token, int score) {
		Observable<SimpleResponseResult> simpleResponseResultObservable = ApiRetrofit.getInstance().getApiService().reduceScore(user_token, score);
		// This new presenter also becomes the shared one that later isContinue calls reuse.
		basePresenter = new BasePresenter(null);
		basePresenter.addDisposable(simpleResponseResultObservable, new BaseObserver<SimpleResponseResult>(null) {
			@Override
			public void onSuccess(SimpleResponseResult t) {
				if (t.getStatus()) {// 积分使用成功
					checkScoreContinueListener.onContinue();
				} else {// 积分使用失败
					checkScoreContinueListener.onStop(t.getDes());
				}
			}
			
			@Override
			public void onError(String msg) {// 积分使用失败
				checkScoreContinueListener.onStop(msg);
			}
		});
	}
	
	public void setCheckScoreContinueListener(CheckScoreContinueListener checkScoreContinueListener) {
		this.checkScoreContinueListener = checkScoreContinueListener;
	}
	
	public interface CheckScoreContinueListener {
		void onContinue();
		
		void onStop(String msg);
	}
}
