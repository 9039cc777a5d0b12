// AAR classes.jar onto the class paths, Kotlin 1.9+ .kotlin_module files stripped, aapt arguments.
import java.nio.file.*
import java.util.zip.*
import javax.xml.parsers.DocumentBuilderFactory
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.extension = 'jar'; jarHandler.language = 'java'; jarHandler.addedToClasspath = true

def unzip = { File src, File dir ->
  dir.mkdirs()
  new ZipFile(src).withCloseable { z ->
    z.entries().each { e ->
      def f = new File(dir, e.name)
      if (!f.canonicalPath.startsWith(dir.canonicalPath)) return
      if (e.directory) { f.mkdirs() } else { f.parentFile.mkdirs(); f.withOutputStream { o -> o << z.getInputStream(e) } }
    }
  }
}
def tooNew = { ZipFile z, ZipEntry e ->
  new DataInputStream(z.getInputStream(e)).withCloseable { d ->
    int n = d.readInt(); if (n < 2) return false
    int major = d.readInt(), minor = d.readInt()
    major > 1 || minor > 8
  }
}
def strip = { File jar ->
  def bad = new ZipFile(jar).withCloseable { z ->
    z.entries().findAll { !it.directory && it.name ==~ /META-INF\/.*\.kotlin_module/ && tooNew(z, it) }*.name
  }
  if (!bad) return jar
  def out = new File(target, "stripped/${jar.parentFile.name}-${jar.name}")
  if (!out.exists() || out.lastModified() < jar.lastModified()) {
    out.parentFile.mkdirs()
    Files.copy(jar.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING)
    FileSystems.newFileSystem(out.toPath(), (ClassLoader) null).withCloseable { fs -> bad.each { Files.delete(fs.getPath(it)) } }
  }
  out
}

def resDirs = []; def pkgs = []
project.artifacts.each { a ->
  if (a.file == null) return
  if (a.type == 'aar') {
    def dir = new File(target, "aar/${a.groupId}-${a.artifactId}-${a.version}")
    if (!new File(dir, 'AndroidManifest.xml').exists()) unzip(a.file, dir)
    def cls = new File(dir, 'classes.jar')
    if (cls.exists()) { a.file = strip(cls); a.artifactHandler = jarHandler }
    def res = new File(dir, 'res')
    if (a.scope != 'test' && res.list()) {
      resDirs << res.path
      def m = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(dir, 'AndroidManifest.xml'))
      pkgs << m.documentElement.getAttribute('package')
    }
  } else if (a.file.name.endsWith('.jar') && a.groupId != 'org.jetbrains.kotlin') {
    a.file = strip(a.file)
  }
}
new File(target, 'generated-sources/r').mkdirs()
def args = ['package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
  '-M', "$base/src/main/AndroidManifest.xml", '-I', '/usr/share/android-framework-res/framework-res.apk']
args += ['-S', "$base/src/main/res"]
resDirs.each { args += ['-S', it] }
args += ['--extra-packages', (pkgs.unique() + ['com.datingapp.lovzo']).join(':'),
  '-J', "$target/generated-sources/r", '-F', "$target/resources.ap_"]
project.properties.setProperty('aapt.args', args.join(' '))
log.info("aar: ${resDirs.size()} AAR res dirs, packages ${pkgs}")
