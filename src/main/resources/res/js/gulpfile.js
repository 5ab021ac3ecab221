var gulp = require('gulp');
var browserify = require('browserify');
var source = require('vinyl-source-stream');
var concat = require('gulp-concat');
var sass = require('gulp-sass')(require('sass'));

// app/app.js and all it requires, as public/js/bundle.js
function js() {
	return browserify('./app/app.js').bundle()
		.pipe(source('bundle.js'))
		.pipe(gulp.dest('./public/js'));
}

// every view's scss, as public/css/style.css
function css() {
	return gulp.src('./app/views/**/*.scss')
		.pipe(sass().on('error', sass.logError))
		.pipe(concat('style.css'))
		.pipe(gulp.dest('./public/css'));
}

// the views' html, so that views/<route>/<route>.html resolves from public/index.html
function html() {
	return gulp.src('./app/views/**/*.html')
		.pipe(gulp.dest('./public/views'));
}

exports.default = gulp.parallel(js, css, html);
