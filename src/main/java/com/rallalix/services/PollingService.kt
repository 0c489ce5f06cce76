/*
 * Keeps a bound client updated about the logged-in user's ride by polling repositories on a
 * repeating timer. A forever observer on the user's LiveData picks the polling interval from the
 * realtime status and restarts the timer when that status changes. Each timer fire runs
 * pollingFunction, which refreshes the user or fetches the current ride request and then
 * reschedules the timer, so each poll is timed from the end of the previous one. Results and
 * errors reach the client through PollingServiceInterface on the main thread, and the client
 * reaches the service through PollingBinder.
 */
package com.rallalix.services

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.rallalix.model.RideStatus
import com.rallalix.model.User
import com.rallalix.network.request.RideRequestStatus
import com.rallalix.network.request.Riderequest
import com.rallalix.repository.RideRepository
import com.rallalix.repository.UserRepository
import com.rallalix.repository.rideAnswers
import com.rallalix.utils.ErrorObject
import com.rallalix.utils.Resource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

class PollingService : Service(){
    var listener:PollingServiceInterface?=null
    private val binder=PollingBinder()
    /**
     * Set in onCreate and cleared by the first observer emission, so that emission always starts
     * the timer.
     */
    private var isCreation=false

    /**
     * Read once in onCreate. It stays -1 if onCreate stops the service early.
     */
    private var uid = -1
    private lateinit var userLogged:User
    private val userRepository= UserRepository()
    private val rideRepository= RideRepository()
    /**
     * Holds all network work and every timer coroutine. onDestroy cancels it.
     */
    private val serviceScope=CoroutineScope(Dispatchers.IO+ Job())
    var polylineApproachCounter=0
    val askApproachPolylineFreq=5
    private var pollingRide=false

    /**
     * Each fire runs pollingFunction, and that poll calls restart, so the timer runs as a chain
     * rather than at a fixed rate.
     */
    private var ptimer=
        PollingTimer(serviceScope, action = { pollingFunction() })

    /**
     * A null user stops the service. Otherwise the timer restarts, with an immediate poll, only on
     * the first emission or a status change. Idle, request-sent and null statuses poll every 10000
     * ms, and all others every 5000 ms.
     */
    private var userObserver:Observer<User?> = object : Observer<User?>{
        override fun onChanged(user: User?) {
            if (user == null)
                stopSelf()
            else{
                var updateCondition=true
                if(this@PollingService::userLogged.isInitialized){
                    updateCondition= (userLogged?.rtstatus!=user.rtstatus) || (isCreation)
                }
                // Stored before the timer starts because the immediate poll reads
                // userLogged.rtstatus.
                userLogged= user
                isCreation=false
                if(user.rtstatus!=null) {
                    when (user.rtstatus) {
                        RideStatus.REALTIME_STATUS_PASSENGER_IDLE -> {
                            if (updateCondition) ptimer.start(true, 10000L)
                        }
                        RideStatus.REALTIME_STATUS_PASSENGER_REQUEST_SENT -> {
                            if (updateCondition) ptimer.start(true, 10000L)
                        }
                        RideStatus.REALTIME_STATUS_PASSENGER_WAITING_DRIVER,
                        RideStatus.REALTIME_STATUS_PASSENGER_ONRIDE -> {if (updateCondition) ptimer.start(true, 5000L)}
                        else -> {if (updateCondition) ptimer.start(true, 5000L)}
                    }
                }else
                    if (updateCondition) ptimer.start(true, 10000L)
            }
        }
    }
    /**
     * The ride status from the previous poll. A change resets polylineApproachCounter.
     */
    var prevRideState= RideRequestStatus.STATUS_IDLE

    /**
     * An idle status refreshes the user record. Any other status fetches the current ride if one
     * is set. Both branches call restart only after their request returns.
     */
    fun pollingFunction(){
        if(userLogged!=null && userLogged.rtstatus!=null){
            when (userLogged.rtstatus){
                RideStatus.REALTIME_STATUS_PASSENGER_IDLE->{
                    serviceScope.launch {
                        val response=userRepository.getUserById(uid)
                        if (response is Resource.Error){
                            withContext(Dispatchers.Main){
                                listener?.errorFromPollingService(response.error!!)
                            }
                        }
                        ptimer.restart()
                    }
                }
                else->{
                    serviceScope.launch {
                        if(userLogged!=null&&userLogged.current!=null){
                            getRideRequest(userLogged.current!!)
                        }
                        ptimer.restart()
                    }
                }
            }
        }
    }

    /**
     * A one-shot delay built on a CompletableJob. The job completes after time ms, and its handler
     * then runs action. A cancelled job carries a cause, so cancelling never runs action. Each run
     * needs a fresh job, which initTimer supplies.
     */
    private class PollingTimer( val ctxScope:CoroutineScope, var time:Long=1000L,var action:()->Unit) {
        lateinit var timerJob:CompletableJob
        val isRunning get()=timerJob.isActive
        init {
            initialize()
        }
        private fun initialize(){
            timerJob= Job()
            // With onCancelling = true the handler also fires when cancellation begins. Action
            // runs only when the cause is null and the job has fully completed.
            timerJob.invokeOnCompletion(onCancelling = true) {
                if(it==null && timerJob.isCompleted){
                    Timber.d("Timer FIRED ${time}")
                    action()
                }else if(it != null && it is CancellationException){
                    it.message.equals("force to close",ignoreCase = true)
                }
            }
        }
        fun isCancelled()=timerJob.isCancelled

        fun cancelTimer(){
            timerJob.cancel(CancellationException("force to close"))
        }
        /**
         * Cancelling the old job also cancels the delay coroutine launched as its child, so that
         * coroutine cannot fire action.
         */
        fun initTimer(time:Long){
            cancelTimer()
            initialize()
            this.time=time
        }
        /**
         * The coroutine is a child of timerJob. complete() lets the job finish once this child
         * returns, which triggers the handler.
         */
        private fun startTimer(){
            ctxScope.launch(timerJob) {
                timerJob.start()
                delay(time)
                timerJob.complete()
            }
        }
        @Synchronized fun restart(){
            this.initTimer(this.time)
            startTimer()
        }
        /**
         * With `immediate`, one poll runs right away before the timer is scheduled with interval
         * `t` in milliseconds.
         */
        @Synchronized fun start(immediate:Boolean=false,t:Long){
            // The immediate action only launches a coroutine, so startTimer runs without waiting
            // for that poll.
            this.initTimer(t)
            if(immediate)
                action()
            startTimer()
        }
    }

    override fun onCreate() {
        super.onCreate()
        isCreation=true
        val user=userRepository.readUser()
        // Without a stored user id there is nothing to poll, so the service stops at once.
        if (user==null || user.id==null) {
            stopSelf()
            return
        }
        else
            uid=user.id!!
        observeUser(uid)
        //timer controlled via userlivedata observer
        if(serviceScope.launch {
                val userLiveData=userRepository.readUserByIdLiveData(uid)
                if(userLiveData!=null) {
                    // An idle or unknown status only refreshes the user. Otherwise the active ride
                    // is fetched now and the next poll is scheduled in 3000 ms.
                    if(userLiveData.value?.rtstatus==null
                        || userLiveData.value?.rtstatus==RideStatus.REALTIME_STATUS_PASSENGER_IDLE){
                       userRepository.getUserById(uid)
                    }
                    else {
                        if (userLiveData.value != null
                            && userLiveData.value!!.current != null
                        ) {
                            getRideRequest(userLiveData.value!!.current!!)
                            ptimer.start(false, 3000L)
                        }
                    }
                }
        }==null)
            stopSelf()
    }

    /**
     * Runs under the shared rideAnswers mutex, so ride responses are fetched and applied one at a
     * time. The polyline is requested when the counter is a multiple of askApproachPolylineFreq:
     * with 5, counter 0 asks, 1 to 4 do not, and 5 asks again.
     */
    private suspend fun getRideRequest(rid:Int) = rideAnswers.withLock {
        val response=this.rideRepository.getRideInfo(
            rid = rid,
            askForPolyline = if (polylineApproachCounter%askApproachPolylineFreq==0) 1 else 0
        )
        if(response is Resource.Success){
            if(response.data!=null){
                val polyline=response.data!!.approach
                println("Ride polyline -> ${polyline?:"null"}")
            }
            if(response.data != null){
                val rideRespState=response.data!!.status
                //increment counter
                if(rideRespState!=null){
                    // The counter grows only when the status is unchanged and the driver has
                    // answered or the ride is on. A new status resets it to 0, so the next poll
                    // asks for the polyline.
                    when (prevRideState){
                        rideRespState->{
                           if(rideRespState==RideRequestStatus.REQUEST_STATUS_DRIVER_ANSWERED||rideRespState==RideRequestStatus.REQUEST_STATUS_ON_RIDE){
                               polylineApproachCounter++
                           }
                        }
                        else -> {
                            polylineApproachCounter=0
                            prevRideState=rideRespState
                        }
                    }
                }
            }
            // The stored user is updated before the listener hears of it. Listener callbacks run
            // on the main thread.
            rideRepository.updateUserByRideRequest(response)
            withContext(Dispatchers.Main){
                println("driver position from polling (${response.data?.driver?.lat},${response.data?.driver?.lng})")
                listener?.updateViews(userLogged.rtstatus!!,response.data!!)
            }
        }
        else if(response is Resource.Error){
            withContext(Dispatchers.Main){
                listener?.errorFromPollingService(response.error!!)
            }
        }
    }

    /**
     * Kept so onDestroy can remove the forever observer, which would otherwise outlive the
     * service.
     */
    private var userLiveData: LiveData<User?>? = null

    private fun observeUser(uid:Int){
        userLiveData = userRepository.readUserByIdLiveData(uid).also { it.observeForever(userObserver) }
    }

    override fun onBind(intent: Intent): IBinder {
        return this.binder
    }
    /**
     * Lets a client bound through onBind reach the service and set listener.
     */
    inner class PollingBinder:Binder(){
        fun getService():PollingService{
            return this@PollingService
        }
    }
    interface PollingServiceInterface{
        fun updateViews(rideStatus:RideStatus,data:Riderequest)
        fun errorFromPollingService(err: ErrorObject)
    }

    /**
     * Removing the observer first stops a late emission from restarting the timer. Then the timer
     * and every coroutine in serviceScope are cancelled.
     */
    override fun onDestroy() {
        userLiveData?.removeObserver(userObserver)
        ptimer.cancelTimer()
        serviceScope.cancel()
        super.onDestroy()
    }
}
