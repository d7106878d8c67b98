/*
 * On call, it chains startup work after the setup's start gate and may start a data load, then
 * returns null without waiting for either. The app must pass ensureActive before its application
 * id is read. TaskChainContinuation and then AutoConfigureContinuation run on executorService,
 * each only after the previous task succeeds. When runLoader is set, DataLoader.load runs on the
 * loader's own executor through LoadCallable and CallableTaskRunnable.
 */
package com.ixvonix.lib;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.FilenameFilter;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class TaskChainCallable implements Callable {
    public final AppSetup setup;
    public final ExecutorService executorService;
    public final SettingsProvider settingsProvider;
    public final boolean runLoader;
    public final DataLoader loader;

    public TaskChainCallable(AppSetup setup, ExecutorService executorService, SettingsProvider settingsProvider, boolean runLoader, DataLoader loader) {
        this.setup = setup;
        this.executorService = executorService;
        this.settingsProvider = settingsProvider;
        this.runLoader = runLoader;
        this.loader = loader;
    }

    @Override
    public Object call() throws Exception {
        AppSetup setup = this.setup;
        ExecutorService executorService = this.executorService;
        SettingsProvider settingsProvider = this.settingsProvider;
        AppInstance app = setup.app;
        app.ensureActive();
        String appId = app.options.applicationId;
        // With onSuccessTask a failed or cancelled gate skips both continuations and passes the
        // failure on; the resulting task is not kept here.
        setup.startGate.getTask().onSuccessTask(executorService, new TaskChainContinuation(setup, settingsProvider)).onSuccessTask(executorService, new AutoConfigureContinuation(setup, appId, settingsProvider, executorService));
        if (this.runLoader) {
            // Runs the loader on its own executor; the resulting task is not awaited.
            DataLoader loader = this.loader;
            SettingsProvider loaderSettings = this.settingsProvider;
            Executor loaderExecutor = loader.executor;
            LoadCallable callable = new LoadCallable(loader, loaderSettings);
            FilenameFilter filter = FileUtils.FILE_FILTER;
            TaskCompletionSource source = new TaskCompletionSource<>();
            loaderExecutor.execute(new CallableTaskRunnable(callable, source));
            source.getTask();
        }
        return null;
    }
}
