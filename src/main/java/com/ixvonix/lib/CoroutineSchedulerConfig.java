/*
 * Holds coroutine setup helpers: a switch read from the kotlinx.coroutines.scheduler system
 * property, a context merge that adds the default scheduler when one key is missing, and a lookup
 * that stores context state on an undispatched frame. The switch is fixed once in the static
 * initializer, so a bad property value fails class loading rather than a later call. The two
 * methods share no state and can be called in any order.
 */
package com.ixvonix.lib;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.UndispatchedMarker;
import kotlin.coroutines.CoroutineContext;

public final class CoroutineSchedulerConfig
{
    /**
     * True unless the property is "off"; a missing, empty or "on" value enables it.
     */
    public static final boolean useCoroutinesScheduler;
    /**
     * The scope's context comes first and the given context second, so elements of context replace
     * same-keyed elements of the scope.
     */
    public static CoroutineContext resolveDefaultDispatcher(CoroutineScope coroutineScope,CoroutineContext context)
    {
       CoroutineContext newContext=coroutineScope.getCoroutineContext().plus(context);
       CoroutineDispatcher defaultScheduler=Schedulers.defaultScheduler;
       // The merged context is compared by identity with the scheduler object; only when it is not
       // that exact object is the key checked.
       if(newContext!=defaultScheduler)
       {
           int defaultFlag=Subscribable2.DEFAULT_FLAG;
           // Adds the default scheduler only when nothing is stored under this key, so a context
           // that already has such an element keeps it.
           if(newContext.get(Subscribable2.Companion.INSTANCE)==null)
           {
               newContext=newContext.plus(defaultScheduler);
           }
       }
       return newContext;
    }

    /**
     * Returns null and saves nothing unless continuation is a CallerFrame and the context carries
     * an UndispatchedMarker.
     */
    public static UndispatchedCoroutine<?> captureResumedFrame(Continuation<?> continuation,CoroutineContext coroutineContext,Object oldValue)
    {
        UndispatchedCoroutine frame=null;
        if(!(continuation instanceof CallerFrame))
            return null;
        if(coroutineContext.get(UndispatchedMarker.KEY)==null)
            return null;
        // Walk up the caller frames until a dispatched frame or an undispatched one is found
        CallerFrame callerFrame=(CallerFrame)continuation;
        // The continuation itself is never returned, because the loop moves to its caller before
        // testing for UndispatchedCoroutine. A DispatchedFrame at any step, including the start,
        // ends the search with null.
        while(!(callerFrame instanceof DispatchedFrame))
        {
            callerFrame=callerFrame.getCallerFrame();
            // Reaching the top of the chain without a match also yields null.
            if(callerFrame==null)
                break;
            if(callerFrame instanceof UndispatchedCoroutine)
            {
                frame=(UndispatchedCoroutine)callerFrame;
                break;
            }
        }
        if(frame!=null)
        {
            // Repeated calls on the same frame overwrite the earlier context and old value.
            frame.savedContext=coroutineContext;
            frame.savedOldValue=oldValue;
        }
        return frame;
    }

    static
    {
        // Read once per class load; later changes to the property have no effect.
        String property=PropertyUtils.getSystemProperty("kotlinx.coroutines.scheduler");
        boolean enabled;
          if(property==null)
            enabled=true;
          else
          {
              // Each hash branch is confirmed with equals: 0 is the hash of the empty string, 3551
              // of "on" and 109935 of "off". A different string with an equal hash still reaches
              // an exception.
              int hash=property.hashCode();
              if(hash!=0)
              {
                  if(hash!=3551)
                  {
                      if(hash==109935&&property.equals("off"))
                          enabled=false;
                      else
                      {
                          // Any other value, such as "true" or "ON", throws here, which surfaces
                          // as an ExceptionInInitializerError on first use of the class.
                          String message="System property 'kotlinx.coroutines.scheduler' has unrecognized value '"+property+"'";
                          IllegalStateException exception=new IllegalStateException(message.toString());
                          throw exception;
                      }
                  }
                   else if(property.equals("on"))
                      enabled=true;
                   else
                   {
                       String message="System property 'kotlinx.coroutines.scheduler' has unrecognized value '"+property+"'";
                       IllegalStateException exception=new IllegalStateException(message.toString());
                       throw exception;
                   }
                }
              else if(property.equals(""))
                  enabled=true;
              else
              {
                  String message="System property 'kotlinx.coroutines.scheduler' has unrecognized value '"+property+"'";
                  IllegalStateException exception=new IllegalStateException(message.toString());
                  throw exception;
              }

          }
     useCoroutinesScheduler=enabled;
    };

}
