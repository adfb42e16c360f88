// Runs in Maven's initialize phase (gmavenplus): puts the AARs on the class path, stages the part of
// src/main/java that is compiled so far, and makes the R classes and resources.ap_ with Debian's aapt.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def base = project.basedir
def prop = { String k -> session.userProperties[k] ?: project.properties[k] }
def target = new File(project.build.directory)
def handler = new DefaultArtifactHandler('aar')
handler.addedToClasspath = true
handler.extension = 'jar'
handler.language = 'java'

def resDirs = []
def packages = prop('app.extraPackages').split(':') as List
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(target, "aars/${a.groupId}.${a.artifactId}-${a.version}")
    if (!new File(dir, 'classes.jar').exists()) {
        def zip = new ZipFile(a.file)
        zip.entries().findAll { !it.directory }.each { e ->
            def out = new File(dir, e.name)
            out.parentFile.mkdirs()
            out.withOutputStream { it << zip.getInputStream(e) }
        }
        zip.close()
        if (!new File(dir, 'classes.jar').exists()) {
            new java.util.jar.JarOutputStream(new FileOutputStream(new File(dir, 'classes.jar'))).close()
        }
    }
    a.file = new File(dir, 'classes.jar')
    a.artifactHandler = handler
    if (a.scope in ['compile', 'runtime']) {
        def res = new File(dir, 'res')
        if (res.directory) resDirs << res.path
        def manifest = new File(dir, 'AndroidManifest.xml')
        if (manifest.exists()) {
            def pkg = (manifest.text =~ /package="([^"]+)"/)[0][1]
            if (!(pkg in packages)) packages << pkg
        }
    }
}

// the compiled part of the sources
def staged = new File(target, 'staged/java')
def ant = new groovy.ant.AntBuilder()
ant.project.buildListeners.each { it.messageOutputLevel = 1 }
ant.delete(dir: staged, quiet: true)
ant.copy(todir: staged) {
    fileset(dir: new File(base, 'src/main/java'),
            includes: prop('app.sources').split(/[\s,]+/).findAll().join(','),
            excludes: prop('app.sourcesExcluded').split(/[\s,]+/).findAll().join(','))
}
project.compileSourceRoots.clear()
project.addCompileSourceRoot(staged.path)
def stubs = new File(base, 'stubs/java')
if (stubs.directory) project.addCompileSourceRoot(stubs.path)
def stagedTests = new File(target, 'staged/test')
ant.delete(dir: stagedTests, quiet: true)
ant.copy(todir: stagedTests) {
    fileset(dir: new File(base, 'src/test/java'), includes: (prop('app.tests') ?: '**').split(/[\s,]+/).findAll().join(','))
}
project.testCompileSourceRoots.clear()
project.addTestCompileSourceRoot(stagedTests.path)
def server = new File(base, 'stubs/server')
if (server.directory) project.addTestCompileSourceRoot(server.path)

// R classes and the resource package
def rDir = new File(target, 'generated-sources/r')
def aaptDir = new File(target, 'aapt')
rDir.mkdirs()
aaptDir.mkdirs()
def manifest = new File(base, 'src/main/AndroidManifest.xml')
ant.copy(file: manifest, todir: aaptDir, overwrite: true)
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path,
           '-I', '/usr/share/android-framework-res/framework-res.apk']
def appRes = new File(base, 'src/main/res')
if (appRes.directory) cmd += ['-S', appRes.path]
resDirs.each { cmd += ['-S', it] }
def assets = new File(base, 'src/main/assets')
if (assets.directory) cmd += ['-A', assets.path]
cmd += ['-J', rDir.path, '--extra-packages', packages.join(':'), '-F', new File(aaptDir, 'resources.ap_').path]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessOutput(System.out, err)
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)
project.addCompileSourceRoot(rDir.path)
