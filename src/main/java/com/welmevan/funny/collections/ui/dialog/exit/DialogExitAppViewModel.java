/*
 * Fetches a list of apps through a use case when loadMoreApps is called and exposes it as
 * read-only LiveData. Nothing loads at construction. Failures are only logged. A non-empty list
 * replaces the published value, and an empty one is dropped.
 */
package com.welmevan.funny.collections.ui.dialog.exit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;

import com.welmevan.funny.collections.data.model.AppResponse;

import java.util.List;

import utils.Logger;

import kotlin.jvm.functions.Function1;

import base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

import domain.Failure;
import domain.GetMoreAppUseCase;
import domain.Result;

import usecase.UseCaseExecutor;

public final class DialogExitAppViewModel extends BaseViewModel<Object> {
    public final LiveData<List<AppResponse.App>> getApps() {
        return apps;
    }

    private final GetMoreAppUseCase getMoreAppUseCase;
    /**
     * Stays without a value until the first non-empty list arrives.
     */
    private MutableLiveData<List<AppResponse.App>> apps;

    public DialogExitAppViewModel(GetMoreAppUseCase getMoreAppUseCase) {
        super();
        Intrinsics.checkNotNullParameter(getMoreAppUseCase, "getMoreAppUseCase");
        this.getMoreAppUseCase = getMoreAppUseCase;
        this.apps = new MutableLiveData();
    }

    public final void loadMoreApps() {
        // Mask 2 leaves the scope argument at its default
        UseCaseExecutor.execute$default(getMoreAppUseCase, new UseCaseExecutor.NoParams(), null, new Function1() {
            @Override
            public Object invoke(Object o) {

                Result result = (Result) o;
                Intrinsics.checkNotNullParameter(result, "it");
                result.fold(new Function1() {
                    public Object invoke(Object o) {
                        Failure it = (Failure) o;
                        // Only a fixed message is logged, not the failure itself.
                        Logger.INSTANCE.log("Failed to get More App");
                        return Unit.INSTANCE;
                    }
                }, new Function1() {
                    public Object invoke(Object o) {
                        List apps = (List) o;
                        Intrinsics.checkNotNullParameter(apps, "apps");
                        // Skipping empty lists keeps the last published apps visible instead of
                        // clearing them.
                        if (!apps.isEmpty()) {
                            // postValue hands the value to the main thread, so the callback may
                            // run on any thread. Several posts made before it runs leave only the
                            // last one.
                            appsOf(DialogExitAppViewModel.this).postValue(apps);
                        }
                        return Unit.INSTANCE;
                    }
                });

                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    public static final MutableLiveData appsOf(DialogExitAppViewModel model) {
        return model.apps;
    }

}
