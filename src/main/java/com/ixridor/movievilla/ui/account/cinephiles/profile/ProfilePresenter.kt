/*
 * Presenter for the profile screen: it loads the user's profile, saves edits and asks for the
 * verification message to be sent again, all through CinephilesRepository. Each action wraps its
 * repository call in a Factory whose create() builds an observable that does its work on the
 * background scheduler and delivers on the main thread. It then passes that factory to
 * addWithPresenterState with two callbacks: one gives the emitted value to the matching view
 * method, and one sends any error to showGenericError. The presenter keeps no state of its own,
 * and the view reaches it only as a callback argument.
 */
package com.ixridor.movievilla.ui.account.cinephiles.profile

import com.ixridor.movievilla.data.model.cinephiles.User
import com.ixridor.movievilla.data.source.CinephilesRepository
import com.ixridor.movievilla.ui.base.BasePresenter
import com.ixridor.mvp.injection.scope.ConfigPersistent
import com.ixridor.rx.RxSchedulers
import com.ixridor.rx.mvp.presenter.Factory

import io.reactivex.Observable

import javax.inject.Inject

@ConfigPersistent
class ProfilePresenter @Inject
constructor(private val repository: CinephilesRepository) : BasePresenter<ProfileMvpView>() {

    override fun retry() {}

    fun loadProfile() {
        val request = object : Factory<Observable<User>>() {
            override fun create(): Observable<User> {
                return repository.profile
                        .subscribeOn(RxSchedulers.background())
                        .observeOn(RxSchedulers.mainThread())
            }
        }
        addWithPresenterState(request,
                { view, actor -> view.profileLoaded(actor) },
                { view, error -> showGenericError(view, error) })
    }

    // The name goes to updateProfile as given, and gender and birthday go as given even when null;
    // the view receives the Boolean that the repository emits.
    fun saveProfile(name: String, gender: String?, birthday: String?) {
        val request = object : Factory<Observable<Boolean>>() {
            override fun create(): Observable<Boolean> {
                return repository.updateProfile(name, gender, birthday)
                        .subscribeOn(RxSchedulers.background())
                        .observeOn(RxSchedulers.mainThread())
            }
        }
        addWithPresenterState(request,
                { view, success -> view.profileUpdated(success) },
                { view, error -> showGenericError(view, error) })
    }

    fun resendVerification() {
        val request = object : Factory<Observable<Boolean>>() {
            override fun create(): Observable<Boolean> {
                return repository.resendVerification()
                        .subscribeOn(RxSchedulers.background())
                        .observeOn(RxSchedulers.mainThread())
            }
        }
        addWithPresenterState(request,
                { view, success -> view.resendVerification(success) },
                { view, error -> showGenericError(view, error) })
    }
}
