/*
 * Fetches ringtones for one collection's hashtag and exposes them with loading flags and one-shot
 * error events. loadCollection is the entry point: it can reset the page counter, then starts the
 * use case in the view model's scope, so the request is cancelled when the view model is cleared.
 * A successful result advances the page and clears the initial-loading flag, while a failure posts
 * an error and clears the load-more flag. The counter, the two flags and the two live data are
 * shared between the caller and the result callbacks.
 */
package com.welmevan.funny.collections.ui.collectiondetail;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;

import com.welmevan.funny.collections.data.db.entity.Ringtone;
import com.welmevan.funny.collections.data.model.ObjectCollection;

import java.util.List;

import kotlin.jvm.functions.Function1;

import base.BaseViewModel;
import base.Event;

import kotlin.jvm.internal.Intrinsics;

import domain.FetchCollectionRingtonesUseCase;
import domain.Failure;
import domain.Result;
import domain.RingtonesParams;

import dao.RingDao;

public final class CollectionDetailViewModel extends BaseViewModel<Object> {
    /**
     * Starts at 1 and grows by one per successful fetch, and refresh puts it back to 1.
     */
    private int page;
    private final FetchCollectionRingtonesUseCase fetchRingtonesUseCase;
    private final RingDao ringDao;
    private MutableLiveData<List<Ringtone>> ringtones;
    private final MutableLiveData<Event<String>> errorLiveData;
    /**
     * True until the first successful fetch, and failures leave it set.
     */
    private final ObservableBoolean initialLoading;
    /**
     * Starts false, and the fetch callbacks clear it on failure and on a non-empty success.
     */
    private final ObservableBoolean loadingMore;

    public CollectionDetailViewModel(FetchCollectionRingtonesUseCase fetchCollectionRingtonesUseCase, RingDao ringDao) {
        super();
        Intrinsics.checkNotNullParameter(fetchCollectionRingtonesUseCase, "fetchCollectionRingtonesUseCase");
        Intrinsics.checkNotNullParameter(ringDao, "ringDao");

        this.fetchRingtonesUseCase = fetchCollectionRingtonesUseCase;
        this.ringDao = ringDao;
        this.ringtones = new MutableLiveData();
        this.errorLiveData = new MutableLiveData();
        this.initialLoading = new ObservableBoolean(true);
        this.loadingMore = new ObservableBoolean(false);
        this.page = 1;
    }

    /**
     * Without refresh the counter keeps its value, so repeated calls continue from it.
     */
    public final void loadCollection(ObjectCollection.Collection collection, boolean refresh) {
        Intrinsics.checkNotNullParameter(collection, "collection");
        if (refresh) {
            this.page = 1;
        }

        this.fetchRingtones(collection);
    }

    private final void fetchRingtones(ObjectCollection.Collection collection) {
        // The params are built from the collection's hashtag alone.
        this.fetchRingtonesUseCase.execute(new RingtonesParams(collection.getHashtag()),
                ViewModelKt.getViewModelScope(this),
                new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        Result data = (Result) o;
                        Intrinsics.checkNotNullParameter(data, "data");
                        data.fold(new Function1() {
                            @Override
                            public Object invoke(Object o) {
                                Failure it = (Failure) o;
                                // The failure's toString text is wrapped in an Event for
                                // observers.
                                errorsOf(CollectionDetailViewModel.this).l(new Event(it.toString()));
                                getLoadingMore().set(false);
                                return Unit.INSTANCE;
                            }
                        },new Function1() {
                            @Override
                            public Object invoke(Object o) {
                                List ringtones = (List) o;
                                Intrinsics.checkNotNullParameter(ringtones, "ringtones");
                                // The page advances even when the list is empty, for example from
                                // 2 to 3.
                                setPage(page + 1);
                                getInitialLoading().set(false);
                                // An empty result publishes nothing and leaves loadingMore
                                // unchanged, so a load-more flag already set to true stays true.
                                if (!ringtones.isEmpty()) {
                                    ringtonesOf(CollectionDetailViewModel.this).l(ringtones);
                                    getLoadingMore().set(false);
                                }

                                return Unit.INSTANCE;
                            }
                        });
                        return Unit.INSTANCE;
                    }
                });
    }

    public final int getPage() {
        return this.page;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    /**
     * Static accessors give the callbacks the mutable live data, while outside callers get
     * ringtones as read-only LiveData through getRingtones.
     */
    public static final MutableLiveData errorsOf(CollectionDetailViewModel model) {
        return model.errorLiveData;
    }

    public static final MutableLiveData ringtonesOf(CollectionDetailViewModel model) {
        return model.ringtones;
    }

    public final RingDao getRingDao() {
        return this.ringDao;
    }

    public final LiveData<List<Ringtone>> getRingtones() {
        return this.ringtones;
    }


    public final ObservableBoolean getLoadingMore() {
        return this.loadingMore;
    }

    public final ObservableBoolean getInitialLoading() {
        return this.initialLoading;
    }
}
