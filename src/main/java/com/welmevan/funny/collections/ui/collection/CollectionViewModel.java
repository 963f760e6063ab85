/*
 * Loads collections through a fetch use case as soon as the view model is built, and publishes
 * them for observers. On success the use case's own result is not read. Instead the list is taken
 * from the app session's collections value, copied, appended to a kept list and handed on through
 * the live data. Each call to loadCollections adds to the kept list again, while the live data
 * gets only the latest copy.
 */
package com.welmevan.funny.collections.ui.collection;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;

import com.welmevan.funny.collections.data.model.ObjectCollection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

import domain.FetchCollectionsUseCase;
import domain.Result;

import usecase.UseCaseExecutor;

import session.AppSessionMng;

public final class CollectionViewModel extends BaseViewModel<Object> {
    public final MutableLiveData<List<ObjectCollection.Collection>> getCollectionsLiveData() {
        return collectionsLiveData;
    }

    private final FetchCollectionsUseCase fetchCollectionsUseCase;
    private final List<ObjectCollection.Collection> collections;
    private final MutableLiveData<List<ObjectCollection.Collection>> collectionsLiveData;

    /**
     * loadCollections runs last because its callback reads both list fields, so they must be
     * assigned first.
     */
    public CollectionViewModel(FetchCollectionsUseCase fetchCollectionsUseCase) {
        super();
        Intrinsics.checkNotNullParameter(fetchCollectionsUseCase, "fetchCollectionsUseCase");
        this.fetchCollectionsUseCase = fetchCollectionsUseCase;
        this.collections = (List) (new ArrayList());
        this.collectionsLiveData = new MutableLiveData();
        this.loadCollections();
    }

    /**
     * Static accessor so the anonymous callbacks can reach the private list.
     */
    public static final List collectionsOf(CollectionViewModel model) {
        return model.collections;
    }

    public final void loadCollections() {
        // Mask 2 leaves the scope argument at its default
        UseCaseExecutor.execute$default(fetchCollectionsUseCase,
                new UseCaseExecutor.NoParams(), null, new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        Result data = (Result) o;
                        Intrinsics.checkNotNullParameter(data, "data");
                        // Failures are ignored; on success the collections come from the session
                        data.fold((Function1) (new Function1() {
                            @Override
                            public Object invoke(Object o) {
                                return Unit.INSTANCE;
                            }
                        }), (Function1) (new Function1() {
                            @Override
                            public Object invoke(Object o) {
                                UseCaseExecutor.NoParams it = (UseCaseExecutor.NoParams) o;
                                // getValue() can be null if the session has no collections yet,
                                // and checkNotNull then throws a NullPointerException.
                                Object value = AppSessionMng.Companion.getInstance().getCollections().getValue();
                                Intrinsics.checkNotNull(value);
                                Intrinsics.checkNotNullExpressionValue(value, "AppSessionMng.instance.collections.value!!");
                                // The copy is what goes to observers, so later additions to the
                                // kept list don't change what they received. With 3 collections
                                // already kept and 4 in the session, the kept list holds 7 and
                                // observers get 4.
                                List collections = CollectionsKt.toMutableList((Collection) value);
                                collectionsOf(CollectionViewModel.this).addAll(collections);
                                getCollectionsLiveData().l(collections);
                                return Unit.INSTANCE;
                            }
                        }));
                        return Unit.INSTANCE;
                    }
                }, 2, null);
    }

}
